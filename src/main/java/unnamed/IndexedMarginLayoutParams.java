/*
 * Layout parameters that add flags and slotIndex to standard margins. Only the copy constructor
 * from this class keeps slotIndex; every other constructor leaves it 0. No constructor sets flags.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * MarginLayoutParams with two extra int values; the copy constructor carries over the slot index.
 */
public final class IndexedMarginLayoutParams extends ViewGroup.MarginLayoutParams {

  public int flags;
  public int slotIndex = 0;

  public IndexedMarginLayoutParams(IndexedMarginLayoutParams source) {
    // The cast selects the MarginLayoutParams super constructor, so margins are copied as well as
    // width and height.
    super((ViewGroup.MarginLayoutParams) source);
    this.slotIndex = source.slotIndex;
  }

  public IndexedMarginLayoutParams(ViewGroup.LayoutParams source) {
    super(source);
  }

  public IndexedMarginLayoutParams(int width, int height) {
    super(width, height);
  }

  public IndexedMarginLayoutParams(Context c, AttributeSet attrs) {
    super(c, attrs);
  }

}

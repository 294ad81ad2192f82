package unnamed;

import android.animation.Animator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The location component's camera animations by type (7 zoom, 8 tilt, ...).
 */
public final class TrackingAnimations {
    public final Map<Integer, Animator> animators = new HashMap<>();

    /** Cancels and forgets the animation of the given type, if one is there. */
    public void cancel(int type) {
        Animator animator = animators.remove(type);
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Forgets the animations that are no longer running. */
    public void prune() {
        Iterator<Animator> iterator = animators.values().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().isRunning()) {
                iterator.remove();
            }
        }
    }
}

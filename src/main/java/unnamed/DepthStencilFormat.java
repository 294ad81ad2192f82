/*
 * Pairs two depth/stencil layouts with the integer codes 1 and 0.
 */
package unnamed;

public enum DepthStencilFormat {
    Format16Depth8Stencil(1),
    Format24Depth8Stencil(0);

    int value;

    DepthStencilFormat(int value) {
        this.value = value;
    }
}

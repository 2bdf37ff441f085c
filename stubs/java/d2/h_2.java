// Stand-in for media3 ColorInfo's ISO code mappings.
package d2;

public final class h_2 {
    private h_2() {
    }

    /** ISO colour primaries to a MediaFormat colour standard, or -1. */
    public static int f(int isoColorPrimaries) {
        switch (isoColorPrimaries) {
            case 1:
                return 1;
            case 4:
            case 5:
            case 6:
            case 7:
                return 2;
            case 9:
                return 6;
            default:
                return -1;
        }
    }

    /** ISO transfer characteristics to a MediaFormat colour transfer, or -1. */
    public static int g(int isoTransfer) {
        switch (isoTransfer) {
            case 1:
            case 6:
            case 7:
                return 3;
            case 4:
                return 10;
            case 13:
                return 2;
            case 16:
                return 6;
            case 18:
                return 7;
            default:
                return -1;
        }
    }
}

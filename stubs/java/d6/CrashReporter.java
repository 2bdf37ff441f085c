// Stand-in for the crash reporting SDK's component holder created by the launcher (kind 6; reports nothing).
package d6;

public final class CrashReporter {
    public final int kind;

    public CrashReporter(int kind) {
        this.kind = kind;
    }
}

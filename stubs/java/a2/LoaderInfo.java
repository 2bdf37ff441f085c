// Stand-in for AndroidX LoaderManagerImpl.LoaderInfo: a loader, its observer, its latest data and its active observer count.
package a2;

public class LoaderInfo {
    public static class Loader {
        public Object mListener;
        public boolean mStarted;
        public boolean mContentChanged;
        public boolean mAbandoned;
        public boolean mReset;
        public Object mTask;
        public Object mCancellingTask;
    }

    public static class Observer {
        public boolean mDeliveredData;
    }

    public final Loader mLoader = new Loader();
    public Observer mObserver;
    public Object mData = androidx.lifecycle.LiveData.NOT_SET;
    public int mActiveCount;
}

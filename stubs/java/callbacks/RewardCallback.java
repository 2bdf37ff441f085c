// Stand-in for AndroidX ComponentActivity: lifecycle, view models, activity results and back dispatch on a framework Activity.
package callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import activity.BackDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.q_2;
import contract.StartActivityContract;
import result.ResultLauncher;
import viewmodel.ViewModelProvider;
import y1.EmptyExtras;

public class RewardCallback extends Activity implements LifecycleOwner, h0_2 {
    public static final class ContextAware {
        public Context context;
    }

    public final b0_2 lifecycleRegistry = new b0_2(this);
    public final ContextAware contextHolder = new ContextAware();
    public final DrawCallback drawCallback = new DrawCallback(this);
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    public final BackDispatcher onBackPressedDispatcher = new BackDispatcher(new ActivityTask(this, 1));
    private ViewModelStore viewModelStore;
    private boolean superBackPressed;

    public RewardCallback() {
        onBackPressedDispatcher.config = this;
        lifecycleRegistry.addObserver(new LifecycleStateObserver(this, 0));
        lifecycleRegistry.addObserver(new androidx.lifecycle.r_2(1, onBackPressedDispatcher, this));
        lifecycleRegistry.addObserver(new LifecycleStateObserver(this, 1));
    }

    /** Runs the framework's own back handling (finishing the activity); the dispatcher's fallback. */
    public static void runTask(RewardCallback activity) {
        activity.superBackPressed = true;
        try {
            activity.onBackPressed();
        } finally {
            activity.superBackPressed = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contextHolder.context = this;
        super.onCreate(savedInstanceState);
        lifecycleRegistry.f(o_2.ON_CREATE);
        p0_2.i.activityCreated();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.f(o_2.ON_START);
        p0_2.i.activityStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.f(o_2.ON_RESUME);
        p0_2.i.activityResumed();
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.f(o_2.ON_PAUSE);
        p0_2.i.activityPaused();
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.f(o_2.ON_STOP);
        p0_2.i.activityStopped();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.f(o_2.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (superBackPressed) {
            super.onBackPressed();
        } else {
            onBackPressedDispatcher.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!resultRegistry.dispatchPermissions(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public q_2 t() {
        return lifecycleRegistry;
    }

    /** Declared without nullability, as AppCompat does, so Kotlin callers get a platform type. */
    @Override
    @androidx.annotation.NonNull
    public <T extends android.view.View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Unlike AndroidX, which hands its store on to the recreated activity after a configuration
     * change, this stub makes a fresh store for each activity instance.
     */
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    /**
     * AndroidX gives a saved-state view model factory here; this stub does not.
     */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelProvider.NEW_INSTANCE;
    }

    /**
     * AndroidX fills these extras with the application and the intent's extras, among others; here
     * they are always the empty instance.
     */
    public EmptyExtras getDefaultViewModelCreationExtras() {
        return EmptyExtras.INSTANCE;
    }

    public BackDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    public BackDispatcher getBackDispatcher() {
        return onBackPressedDispatcher;
    }

    public BackDispatcher y() {
        return onBackPressedDispatcher;
    }

    /** registerForActivityResult. */
    public ResultLauncher A(StartActivityContract contract, g.b_2 callback) {
        return resultRegistry.register(contract, callback);
    }

    public ResultLauncher registerForResult(StartActivityContract contract, g.b_2 callback) {
        return A(contract, callback);
    }
}

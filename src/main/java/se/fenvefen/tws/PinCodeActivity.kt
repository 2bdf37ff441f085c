/*
 * Shows a PIN lock screen with an optional biometric prompt, then leaves for the start screen or
 * returns a result once unlocked. onCreate reads two launch flags and the stored PIN. If the lock
 * is off, or the PIN lies outside 0 to 9999, it skips the lock entirely. Otherwise it binds the
 * views and attaches the watcher, click listeners and back callback, each of which is given this
 * activity. When the device reports no blocking flags, onCreate also builds the biometric
 * controller and prompt info that showBiometricPrompt needs. setLoadingState switches between the
 * input and a progress bar, and animatePinDot plays the dot flash.
 */
package se.fenvefen.tws

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import base.BaseActivity
import app.callbacks.AnimationEndHandler
import app.callbacks.BackPressCallback
import app.callbacks.ImageFlashAnimationListener
import app.callbacks.PinBiometricCallback
import app.callbacks.PinCheckRunnable
import app.callbacks.PinClickListener
import app.callbacks.PinTextWatcher
import app.settings.AppPreferences
import biometric.BiometricFragment
import biometric.BiometricPrompt
import biometric.BiometricViewModel
import biometric.ShowPromptRunnable
import com.bumptech.glide.d_2
import compat.ContextCompat
import config.Config
import fragments.FragmentOperation
import kotlin.jvm.internal.w_2
import prompt.PromptInfo
import se.fenvefen.tws.store.R
import theme.ThemeHelper
import viewmodel.ViewModelProvider

class PinCodeActivity : BaseActivity() {

    //Layout
    lateinit var pinInput : EditText
    /**
     * The four dots sit inside pinDotsLayout, which setLoadingState hides and shows as a whole.
     */
    lateinit var pinDot1 : ImageView
    lateinit var pinDot2 : ImageView
    lateinit var pinDot3 : ImageView
    lateinit var pinDot4 : ImageView
    lateinit var pinDotsLayout : LinearLayout
    lateinit var wrongPinText : TextView
    lateinit var forgotPinText : TextView
    lateinit var progressBar : ProgressBar

    //Flags from the starting intent
    var fromSettings = false
    /**
     * If either flag is set, navigateAfterUnlock returns a result and finishes instead of starting
     * a home screen.
     */
    var fromDeepLink = false

    /**
     * This is assigned first in onCreate because navigateAfterUnlock reads it, even on the
     * early-exit path.
     */
    lateinit var settings : AppPreferences

    //Biometric authentication
    lateinit var biometricController : BiometricPrompt
    /**
     * Stays null unless the biometric block in onCreate ran, and showBiometricPrompt throws while
     * it is null.
     */
    var promptInfo : PromptInfo? = null

    companion object {
        /**
         * canAuthenticate must return exactly this value for the biometric setup to run. With any
         * other value the bio button never gets a click listener.
         */
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that the window is created with it.
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        settings = AppPreferences(this as Context)

        //Getting intent extra values
        val b = intent.extras
        b.toString()
        // Without extras both flags stay false, so unlocking goes to the normal start screen.
        b?.let {
            fromSettings = it.getBoolean("e")
            fromDeepLink = it.getBoolean("f")
        }

        // A missing PIN reads as -1 and fails the range check, so the app continues as if
        // unlocked. Returning before setContentView leaves every lateinit view unset, so nothing
        // else may touch them on this path.
        val pinCode = settings.getPrefs().getInt("pin",-1)
        if(!settings.isPinEnabled() || pinCode < 0 || pinCode > 9999) {
            navigateAfterUnlock()
            return
        }

        setContentView(R.layout.activity_pin_code)
        onBackPressedDispatcher.addCallback(this,BackPressCallback(this,3))

        pinInput = findViewById(R.id.eTPin)
        pinDot1 = findViewById(R.id.imgCircle1)
        pinDot2 = findViewById(R.id.imgCircle2)
        pinDot3 = findViewById(R.id.imgCircle3)
        pinDot4 = findViewById(R.id.imgCircle4)
        pinDotsLayout = findViewById(R.id.lLPin)
        progressBar = findViewById(R.id.progressBar)
        wrongPinText = findViewById(R.id.txtWrongPin)
        forgotPinText = findViewById(R.id.txtForgot)
        val btnBio = findViewById<Button>(R.id.btnBio)

        progressBar.visibility = View.INVISIBLE
        wrongPinText.visibility = View.INVISIBLE
        // Consent defaults to true. Without consent the button is hidden and disabled and the
        // prompt does not open on its own, although the prompt is still built below.
        val consentBio = settings.getPrefs().getBoolean("consent_biometrics",true)
        btnBio.visibility = if (consentBio) View.VISIBLE else View.GONE
        btnBio.isEnabled = consentBio

        // Focus the input and open the keyboard after a short delay.
        pinInput.requestFocus()
        pinInput.postDelayed(PinCheckRunnable(this, 0),150)

        pinInput.addTextChangedListener(PinTextWatcher(this))

        val appPreferences = AppPreferences(this)
        val biometricFlags = Config(appPreferences).canAuthenticate()

        //Biometric support
        if(biometricFlags == NO_FLAGS) {
            val executor = ContextCompat.getMainExecutor(this)
            val callback = PinBiometricCallback(this)
            val prompt = BiometricPrompt()
            // The executor is checked before any view model work, so a missing main executor fails
            // before the controller is configured.
            if (executor == null) {
                throw IllegalArgumentException("Executor must not be null.")
            }
            val fragmentManager = supportFragmentManager
            val store = viewModelStore
            val factory = defaultViewModelProviderFactory
            val creationExtras = defaultViewModelCreationExtras
            val provider = ViewModelProvider(store, factory, creationExtras)
            val modelClass = w_2.a(BiometricViewModel::class.java)
            val className = modelClass.c()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key follows the lifecycle library's default-key format of prefix, colon and
            // class name.
            val viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass) as BiometricViewModel
            prompt.fragmentManager = fragmentManager
            viewModel.executor = executor
            viewModel.callback = callback
            // biometricController is assigned only here, so showBiometricPrompt must not run when
            // this block was skipped.
            biometricController = prompt

            val promptTitle = "Biometric login"
            val negativeButtonText = "Use app pin code"
            if (TextUtils.isEmpty(promptTitle)) {
                throw IllegalArgumentException("Title must be set and non-empty.")
            }
            if (!d_2.s(0)) {
                throw IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + 0)
            }
            if (TextUtils.isEmpty(negativeButtonText)) {
                throw IllegalArgumentException("Negative text must be set and non-empty.")
            }
            TextUtils.isEmpty(negativeButtonText)
            promptInfo = PromptInfo()

            // With consent the prompt opens at once; the button below can open it again.
            if(consentBio) {
                showBiometricPrompt()
            }

            // Listener variant 0 goes on the bio button and variant 1 on the forgot text. The
            // button only gets its listener when biometrics are available.
            btnBio.setOnClickListener(PinClickListener(this, 0))
        }

        forgotPinText.setOnClickListener(PinClickListener(this, 1))
    }


    //Start MainActivity or SavedSearchesActivity (if configured)
    fun navigateAfterUnlock() {
        if (!fromSettings && !fromDeepLink) {
            // finishAffinity closes this task's activities before the home screen starts, so
            // pressing back does not return to the lock.
            finishAffinity()
            startActivity(
                if (settings.getPrefs().getBoolean("general_start_in_saved", false)) {
                    Intent(this, SavedSearchesActivity::class.java)
                } else {
                    Intent(this, MainActivity::class.java)
                }
            )
            // Zero for both animations makes the switch instant.
            overridePendingTransition(0,0)
        } else {
            // Result 22 goes back to the caller whether a PIN was entered or the lock was off.
            setResult(22)
            finish()
        }
    }

    fun animatePinDot(pinDot: ImageView, imageRes: Int, correctPin: Boolean) {
        val pinOut = AnimationUtils.loadAnimation(this,R.anim.pin_out)
        val pinIn = AnimationUtils.loadAnimation(this, R.anim.pin_in)
        pinOut.setAnimationListener(ImageFlashAnimationListener(pinDot, imageRes, pinIn))
        if(correctPin) {
            // The end handler is attached to the second animation, and only for a correct PIN, so
            // it fires after the dot's full flash.
            pinIn.setAnimationListener(AnimationEndHandler(this, 0))
        }
        pinDot.startAnimation(pinOut)
    }

    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            pinInput.visibility = View.GONE
            // Input is hidden and disabled during loading so that no further digits can arrive.
            pinInput.isEnabled = false
            pinDotsLayout.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            pinInput.visibility = View.VISIBLE
            pinInput.isEnabled = true
            pinDotsLayout.visibility = View.VISIBLE
            progressBar.visibility = View.INVISIBLE
            //Clear the input one digit at a time so every dot is reset.
            pinInput.setText("000")
            pinInput.setText("00")
            pinInput.setText("0")
            pinInput.setText("")
            pinInput.requestFocus()
            // Refocuses the input and reposts the same delayed runnable that onCreate uses.
            pinInput.postDelayed(PinCheckRunnable(this, 0),150)
        }
    }

    fun showBiometricPrompt() {
        val prompt = biometricController
        val info = promptInfo ?: throw IllegalArgumentException("PromptInfo cannot be null.")
        val fragmentManager = prompt.fragmentManager
        // Nothing happens without a fragment manager or after the state is saved, because a
        // transaction cannot be committed then.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            // A fragment already added under this tag, for example after recreation, is reused
            // instead of adding a second one.
            var fragment = fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") as BiometricFragment?
            if (fragment == null) {
                fragment = BiometricFragment()
                val transaction = FragmentOperation(fragmentManager)
                transaction.addOp(0, fragment, "androidx.biometric.BiometricFragment", 1)
                transaction.commit(true)
                // The add is committed and pending actions are run at once, so the fragment is
                // attached before getActivity() is read below.
                fragmentManager.executePendingActions(true)
                fragmentManager.forcePostponedTransactions()
            }
            val activity = fragment.getActivity()
            if (activity != null) {
                val viewModel = fragment.viewModel
                viewModel.promptInfo = info
                viewModel.cryptoObject = null
                if (fragment.isManagingDeviceCredential()) {
                    fragment.viewModel.negativeTextOverride = fragment.getString(R.string.confirm_device_credential_password)
                } else {
                    fragment.viewModel.negativeTextOverride = null
                }
                // When the fragment manages device credentials and canAuthenticate reports any
                // nonzero value, the credential screen is launched instead, with awaitingResult
                // set first.
                if (fragment.isManagingDeviceCredential() && Config(AppPreferences(activity)).canAuthenticate() != 0) {
                    fragment.viewModel.awaitingResult = true
                    fragment.launchDeviceCredential()
                    return
                }
                if (fragment.viewModel.delayingPrompt) {
                    // A delayed prompt is posted 600 ms later instead of being shown now.
                    fragment.handler.postDelayed(ShowPromptRunnable(fragment), 600L)
                    return
                }
                fragment.showPrompt()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.toString()
    }
}

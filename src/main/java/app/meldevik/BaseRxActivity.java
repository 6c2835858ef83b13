/*
 * Activity base class that logs each lifecycle callback and owns a CompositeDisposable for the
 * subscriptions the activity holds. The lifecycle events come from RxAppCompatActivity, and
 * bindToLifecycle relies on them through bindUntilEvent.
 */
package app.meldevik;

import android.os.Bundle;

import app.util.Logger;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class BaseRxActivity extends RxAppCompatActivity {
    public CompositeDisposable disposables = new CompositeDisposable();

    public BaseRxActivity() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.log(2, "BaseRxActivity", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(2, "BaseRxActivity", "onDestroy");
        // Disposing after super.onDestroy ends every subscription added to disposables. Anything
        // added later is disposed at once by CompositeDisposable.
        this.disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(2, "BaseRxActivity", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(2, "BaseRxActivity", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log(2, "BaseRxActivity", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(2, "BaseRxActivity", "onStop");
    }
}

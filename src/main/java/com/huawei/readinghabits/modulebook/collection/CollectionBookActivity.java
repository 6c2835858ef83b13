/*
 * Shows the stored collected books two per row through a BookPairAdapter fed by the view model's
 * items LiveData. A loading layout follows the view model's load status and retries through
 * RetryListener. The activity binds to PlayService for its whole life and puts the PlayBinder into
 * the PlayBinderHolder that the row factory was built with, so rows get a binder only after the
 * service connects. When a result for request code 11 arrives with RESULT_OK, the view model's
 * retry action, if present, reloads the page. onDestroy unbinds the connection made in onCreate.
 */
package com.huawei.readinghabits.modulebook.collection;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;

import app.collection.CollectionViewHolderFactory;
import app.collection.InjectableActivity;
import app.collection.RetryListener;
import app.paging.BookPairAdapter;
import app.paging.PlayBinderHolder;
import app.play.binder.PlayBinder;
import app.ui.collection.binding.ListLayoutBinding;
import app.util.Logger;

/**
 * 收藏页
 *
 * Shows the collected books two per row under a header with the total and withdrawn counts. It
 * reloads when the cancel collection page (request code 11) returns OK.
 */
public class CollectionBookActivity extends InjectableActivity {
    private static final String TAG = "CollectionBookActivity";

    /**
     * 取消收藏确认页的请求码
     */
    public static final int REQUEST_CANCEL_COLLECTION = 11;

    public ListLayoutBinding binding;

    public CollectionViewModel viewModel;

    public BookPairAdapter adapter;

    public PlayBinderHolder binderHolder;

    public PlayServiceConnection serviceConnection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_book);
        binding = new ListLayoutBinding(findViewById(R.id.root_view),
            findViewById(R.id.loading_layout), findViewById(R.id.recyclerView));
        viewModel = new ViewModelProvider(this).get(CollectionViewModel.class);
        binderHolder = new PlayBinderHolder();
        // The same holder instance goes to the row factory and is filled by the connection, so the
        // binder set on connect is the one the rows read.
        adapter = new BookPairAdapter(new CollectionViewHolderFactory(binderHolder));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.loadingLayout.setOnRetryListener(new RetryListener(viewModel));
        // The load status: 1 error, 2 no network, 3 content, 5 empty.
        viewModel.collection.getLoadStatus().observe(this, status -> binding.loadingLayout.setState(status));
        // Each emission of the paired list is passed to submitList and replaces what the adapter
        // shows.
        viewModel.collection.getItems().observe(this, adapter::submitList);

        Intent service = new Intent(this, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE creates the service if it is not running. The same serviceConnection
        // object must be passed to unbindService in onDestroy.
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CANCEL_COLLECTION && resultCode == Activity.RESULT_OK) {
            Logger.log(3, TAG, "collection cancelled, reload");
            // getRetryAction gives an Optional. When it is empty, nothing is reloaded even though
            // the result was OK.
            viewModel.collection.getRetryAction().ifPresent(Runnable::run);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding needs the exact connection object bound in onCreate; Android throws
        // IllegalArgumentException for a connection it does not know.
        unbindService(serviceConnection);
    }

    public class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The book holders play through the held binder; other binders are ignored.
            if (service instanceof PlayBinder) {
                // The binder is stored only when it is a PlayBinder, so the holder stays null for
                // any other binder type.
                binderHolder.binder = (PlayBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the binder on disconnect leaves the rows with no binder until the service
            // connects again.
            binderHolder.binder = null;
        }
    }
}

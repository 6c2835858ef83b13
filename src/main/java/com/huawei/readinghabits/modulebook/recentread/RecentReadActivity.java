/*
 * Shows the recently played books, paired two per row, through a BookPairAdapter fed by the view
 * model's items LiveData. A loading layout follows the load status and retries through
 * RetryListener. For its whole life the activity binds to PlayService and puts the PlayBinder into
 * the PlayBinderHolder shared with the row factory, so rows have a binder only while the service
 * is connected. onDestroy unbinds the connection made in onCreate.
 */
package com.huawei.readinghabits.modulebook.recentread;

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

import app.paging.BookPairAdapter;
import app.paging.PlayBinderHolder;
import app.play.binder.PlayBinder;
import app.recentread.RecentReadBaseActivity;
import app.recentread.RecentViewHolderFactory;
import app.recentread.RetryListener;
import app.ui.collection.binding.RecyclerLayoutBinding;

/**
 * 最近阅读页
 *
 * Shows the recently played books two per row.
 */
public class RecentReadActivity extends RecentReadBaseActivity {
    public RecyclerLayoutBinding binding;

    public RecentViewModel viewModel;

    public BookPairAdapter adapter;

    public PlayBinderHolder binderHolder;

    public PlayServiceConnection serviceConnection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_read);
        binding = new RecyclerLayoutBinding(findViewById(R.id.root_view),
            findViewById(R.id.recyclerView), findViewById(R.id.loading_layout));
        viewModel = new ViewModelProvider(this).get(RecentViewModel.class);
        binderHolder = new PlayBinderHolder();
        // The holder passed to the factory is the same object the connection fills, so rows see
        // the binder once the service connects.
        adapter = new BookPairAdapter(new RecentViewHolderFactory(binderHolder));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.loadingLayout.setOnRetryListener(new RetryListener(viewModel));
        // The load status: 1 error, 2 no network, 3 content, 5 empty.
        viewModel.pagedSource.getLoadStatus().observe(this, status -> binding.loadingLayout.setState(status));
        // Each emission of the paired list is submitted to the adapter and replaces the rows
        // shown.
        viewModel.pagedSource.getItems().observe(this, adapter::submitList);

        Intent service = new Intent(this, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE creates the service if needed. The serviceConnection kept in the field
        // is the one onDestroy must unbind.
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding with a connection Android did not bind throws IllegalArgumentException, so
        // this relies on the bind in onCreate.
        unbindService(serviceConnection);
    }

    public class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The book holders play through the held binder; other binders are ignored.
            if (service instanceof PlayBinder) {
                binderHolder.binder = (PlayBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, rows have a null binder until onServiceConnected runs again.
            binderHolder.binder = null;
        }
    }
}

/*
 * WorkManager job that asks the server whether today's reading meets the standard. It maps the
 * answer, substitutes a fallback value on error and hands the result to a notifier, all
 * synchronously on the worker's thread.
 */
package com.huawei.readinghabits.coreplayservice.record;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.reading.core.play.record.BonusPointAchievedNotifier;
import app.reading.core.play.record.BonusPointQueryFallback;
import app.reading.core.play.record.BonusPointRepository;
import app.reading.core.play.record.BonusPointRepositoryImpl;
import app.reading.core.play.record.ReadUpToStandardMapper;

import io.reactivex.rxjava3.core.Single;

/**
 * Asks whether today's reading is up to standard; a yes sends the bonusPoints.achieved broadcast.
 */
public class BonusPointsCheckWorker extends Worker {
    public final BonusPointRepository repository;

    public BonusPointsCheckWorker(Context context, WorkerParameters workerParameters, BonusPointRepository repository) {
        super(context, workerParameters);
        this.repository = repository;
    }

    @Override
    public Result doWork() {
        // The cast requires the injected repository to be BonusPointRepositoryImpl, because
        // remoteSource is read from it. Any other implementation throws ClassCastException here.
        BonusPointRepositoryImpl bonusPointRepository = (BonusPointRepositoryImpl) repository;
        // blockingSubscribe keeps doWork from returning until the notifier has run. Because of
        // onErrorReturn, a failed query still reaches the notifier.
        Single.fromCallable(bonusPointRepository.remoteSource::queryReadUpToStandard)
                .map(ReadUpToStandardMapper.INSTANCE)
                .onErrorReturn(new BonusPointQueryFallback(this))
                .blockingSubscribe(new BonusPointAchievedNotifier(this));
        // Success is returned whatever the query outcome, so WorkManager will not retry this work.
        return Result.success();
    }
}

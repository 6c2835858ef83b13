package app.repository.action;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

/**
 * Ignores its input, logs that the config file could not be fetched, and returns an empty string
 * in place of a value.
 */
public final class ConfigFallbackFunction implements Function {
    public final BonusPointRepositoryImpl repository;

    public ConfigFallbackFunction(BonusPointRepositoryImpl bonusPointRepository) {
        this.repository = bonusPointRepository;
    }

    @Override
    public final Object apply(Object obj) {
        Logger.log(5, "BonusPointRepositoryImp", "get Config file failed");
        return "";
    }
}

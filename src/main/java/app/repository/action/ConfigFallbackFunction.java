package app.repository.action;

import app.util.Logger;

/**
 * Turns a failed config request into an empty string after logging, so the stream carries on with
 * a value instead of an error.
 */
public final class ConfigFallbackFunction implements f.a.d.e.e_2 {
    public final BonusPointRepository repository;

    public ConfigFallbackFunction(BonusPointRepository bonusPointRepository) {
        this.repository = bonusPointRepository;
    }

    @Override
    public final Object apply(Object obj) {
        Logger.log(5, "BonusPointRepositoryImp", "get Config file failed");
        return "";
    }
}

package app.reading.core.play.record;

/**
 * 赠分数据仓库接口
 */
public interface BonusPointRepository {
}

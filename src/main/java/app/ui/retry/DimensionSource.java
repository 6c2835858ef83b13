/*
 * Supplies a minimum and a maximum int; implementations choose both values.
 */
package app.ui.retry;

/**
 * 数值
 *
 */
public interface DimensionSource
{
    int getMinValue();

    int getMaxValue();
}

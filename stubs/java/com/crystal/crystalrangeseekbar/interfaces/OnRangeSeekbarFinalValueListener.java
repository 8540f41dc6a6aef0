// Stand-in for CrystalRangeSeekbar's OnRangeSeekbarFinalValueListener (com.crystal:crystalrangeseekbar, served by
// no registry): told the selected min and max when a drag ends.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}

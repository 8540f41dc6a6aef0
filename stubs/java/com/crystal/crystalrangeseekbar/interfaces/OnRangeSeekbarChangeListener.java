// Stand-in for CrystalRangeSeekbar's OnRangeSeekbarChangeListener (com.crystal:crystalrangeseekbar, served by no
// registry): told the selected min and max on every thumb move.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}

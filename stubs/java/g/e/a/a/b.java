// Stand-in for CrystalRangeSeekbar's OnRangeSeekbarFinalValueListener (com.crystal:crystalrangeseekbar, served by
// no registry), under the minified name its caller uses: told the selected min and max when a drag ends.
package g.e.a.a;

public interface b {
    void a(Number minValue, Number maxValue);
}

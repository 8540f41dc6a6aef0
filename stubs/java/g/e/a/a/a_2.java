// Stand-in for CrystalRangeSeekbar's OnRangeSeekbarChangeListener (com.crystal:crystalrangeseekbar, served by no
// registry), under the minified name its caller uses: told the selected min and max on every thumb move.
package g.e.a.a;

public interface a_2 {
    void a(Number minValue, Number maxValue);
}

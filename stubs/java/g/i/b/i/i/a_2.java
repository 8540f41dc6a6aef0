// Stand-in for the GreedyGame ad SDK's ad-load failure cause (minified name g.i.b.i.i.a_2).
package g.i.b.i.i;

public class a_2 {
    private final String reason;

    public a_2(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}

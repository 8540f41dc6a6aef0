// Stand-in for Circle-Progress-View's OnProgressChangedListener (served by no registry): told of every new value.
package at.grabner.circleprogress;

public interface OnProgressChangedListener {
    void onProgressChanged(float value);
}

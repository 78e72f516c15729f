package u0;

import androidx.loader.app.LoaderManager;

/** AndroidX LoaderManager under its shortened name: a_3 is its LoaderCallbacks. */
public final class a_2 {

    private a_2() {
    }

    public interface a_3<D> extends LoaderManager.LoaderCallbacks<D> {
    }
}

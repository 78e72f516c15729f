package api;

/** Play services' Result under its readable name (the real interface). */
public interface Result extends com.google.android.gms.common.api.Result {
}

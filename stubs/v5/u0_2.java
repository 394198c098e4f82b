// Stands for com.google.android.gms.common.internal.Preconditions (play-services-basement, served;
// final) under the obfuscated name app.maps.MapRendererUtils imports. No member is called through it.
package v5;

public final class u0_2 {

    private u0_2() {
    }
}

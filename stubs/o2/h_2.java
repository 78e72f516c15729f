package o2;

/**
 * Stand-in for MPAndroidChart's XAxis (stubs/, see README): A the position, 1 top, 2 bottom,
 * 3 both sides, 4 top inside, 5 bottom inside (XAxisPosition's ordinal plus one).
 */
public final class h_2 extends a_2 {

    public int A = 1;
}

/*
 * Registers a hand-written point factory with a real Gson and round-trips points as plain strings:
 * alone, inside a list and through a JSON tree. It then reads a field reflectively after
 * ReflectionAccessor.IMPL opens it. Gson consults the factory for every Point it meets, list
 * elements included, so one adapter covers all three paths.
 */
package library;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import i7.j_2;
import i7.x_2;
import i7.y_2;
import o7.a_2;
import org.junit.Test;
import reflect.ReflectionAccessor;

/**
 * i7.x_2 / i7.y_2 as Gson's own TypeAdapter / TypeAdapterFactory: a factory of the tree's kind,
 * registered with a real Gson, writes and reads a value (also inside a list and as a tree), with
 * reflect.ReflectionAccessor making private members accessible.
 */
public class LibraryGsonTest {

    static final class Point {
        final int x;
        final int y;

        Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /** Writes a point as "x,y". */
    static final class PointFactory implements y_2 {
        @Override
        @SuppressWarnings("unchecked")
        public <T> x_2<T> a(j_2 serializer, a_2<T> typeToken) {
            // Returning null declines the type, so Gson falls back to its other factories for
            // anything that is not a Point.
            if (typeToken.getRawType() != Point.class) {
                return null;
            }
            // The unchecked cast holds because this branch runs only when T is Point.
            return (x_2<T>) new x_2<Point>() {
                @Override
                public Point a(p7.a_2 in) {
                    try {
                        // Reads "x,y" as one string, so "5,6" splits into 5 and 6. Input without a
                        // comma fails with an index error, and non-numbers fail with
                        // NumberFormatException.
                        String[] parts = in.nextString().split(",");
                        return new Point(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                    } catch (IOException e) {
                        // IOException is checked, so it is rethrown unchecked to fit the override.
                        throw new IllegalStateException(e);
                    }
                }

                @Override
                public void b(p7.b_2 out, Point val) {
                    try {
                        // Point(3, 4) is written as the JSON string "3,4", which appears quoted in
                        // the output.
                        out.value(val.x + "," + val.y);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            };
        }
    }

    @Test
    public void adaptersRunInsideGson() throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new PointFactory()).create();
        assertEquals("\"3,4\"", gson.toJson(new Point(3, 4)));
        // The TypeToken keeps the List<Point> element type, which Gson needs in order to use the
        // factory for each element.
        List<Point> points = gson.fromJson("[\"1,2\",\"5,6\"]", new com.google.gson.reflect.TypeToken<List<Point>>() {
        }.getType());
        assertEquals(2, points.size());
        assertEquals(6, points.get(1).y);
        // The tree is an array holding one string primitive, so its text equals the compact JSON.
        JsonElement tree = gson.toJsonTree(Collections.singletonList(new Point(7, 8)));
        assertEquals("[\"7,8\"]", tree.toString());
        assertEquals(7, gson.fromJson(tree.getAsJsonArray().get(0), Point.class).x);

        Field hidden = Point.class.getDeclaredField("x");
        // makeAccessible runs before getInt, and the expected 3 comes from Point(3, 4).
        ReflectionAccessor.IMPL.makeAccessible(hidden);
        assertEquals(3, hidden.getInt(new Point(3, 4)));
    }
}

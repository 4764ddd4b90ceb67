/*
 * Walks every Injector method and builds the screen type each one takes. It checks that injection
 * fills exactly one field and that a second injection puts a different object there. Adding an
 * Injector method changes the expected count of 46.
 */
package app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.veltedex.bluelightfilter.nightmode.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InjectorImplTest {

    /**
     * Lists the instance reference fields still null on target; primitives are skipped because
     * they are never null.
     */
    private static List<Field> empty(Class<?> screen, Object target) throws Exception {
        List<Field> empty = new ArrayList<>();
        for (Field field : screen.getDeclaredFields()) {
            field.setAccessible(true);
            if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive() && field.get(target) == null) {
                empty.add(field);
            }
        }
        return empty;
    }

    @Test
    public void everyScreenGetsAFreshPresenterOfItsFieldsType() throws Exception {
        Injector injector = App.from(RuntimeEnvironment.getApplication()).getInjector();
        int screens = 0;
        for (Method inject : Injector.class.getMethods()) {
            Class<?> screen = inject.getParameterTypes()[0];
            if (screen.getSimpleName().startsWith("DialogHint") && !screen.getSimpleName().equals("DialogHintReview")) {
                continue; // the two hint dialogs hold no presenter
            }
            // Each screen must have an accessible no-argument constructor, or this throws.
            Object target = screen.getDeclaredConstructor().newInstance();
            List<Field> before = empty(screen, target);
            inject.invoke(injector, target);
            // What is left are the fields the injection filled.
            before.removeAll(empty(screen, target));
            assertEquals(screen.getName(), 1, before.size());
            Field field = before.get(0);
            Object first = field.get(target);
            inject.invoke(injector, target);
            // A different object on the second call shows the injector does not hand out one
            // cached presenter.
            assertNotSame(screen.getName(), first, field.get(target));
            screens++;
        }
        assertEquals(46, screens);
    }
}

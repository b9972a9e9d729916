/*
 * Builds a Typeface from one font family by reflectively calling
 * Typeface.createFromFamiliesWithDefault. The call receives a one-element family array,
 * "sans-serif" as the fallback name and -1 for both int parameters. obtainCreateMethod resolves
 * that method with a parameter list matching these four arguments.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCreator extends FamilyTypefaceFactory {
    @Override
    public final Typeface createFromFamilies(Object family) {
        Object[] arguments = new Object[4];
        Integer defaultValue = -1;
        try {
            // The array's element type is the inherited familyClass, so the array's class must
            // match the one obtainCreateMethod used for its lookup.
            Object families = arguments[0] = Array.newInstance(this.familyClass, 1);
            arguments[1] = "sans-serif";
            arguments[2] = defaultValue;
            arguments[3] = defaultValue;
            Array.set(families, 0, family);
            // The receiver is null because the method is static.
            return (Typeface)this.createMethod.invoke(null, arguments);
        }
        catch(IllegalAccessException | InvocationTargetException e) {
            // Reflective access and invocation failures are rethrown as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method obtainCreateMethod(Class familyType) throws NoSuchMethodException {
        Class[] parameterTypes = {Array.newInstance(familyType, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE};
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", parameterTypes);
        // Makes the declared, non-public method callable through reflection.
        method.setAccessible(true);
        return method;
    }
}

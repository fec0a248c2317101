package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;

/** Stand-in for agraham's Reflection library: calls methods and reads fields of Target by name. */
public class Reflection {
	/** The object the instance calls work on. */
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return RunMethod4(method, new Object[0], new String[0]);
	}

	/** Calls a one-argument method; the text argument is converted to a primitive type if named. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> c = type(type);
		Object value = c == int.class ? Integer.valueOf(arg) : c == long.class ? Long.valueOf(arg)
				: c == boolean.class ? Boolean.valueOf(arg) : c == float.class ? Float.valueOf(arg)
				: c == double.class ? Double.valueOf(arg) : arg;
		return RunMethod4(method, new Object[] { value }, new String[] { type });
	}

	/** Calls a method of Target with the given arguments and parameter type names. */
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		return method(Target.getClass(), method, types(types)).invoke(Target, args);
	}

	/** Calls a public method of Target (declared or inherited). */
	public Object RunPublicmethod(String method, Object[] args, String[] types) throws Exception {
		Method m = Target.getClass().getMethod(method, types(types));
		if (!Modifier.isPublic(m.getDeclaringClass().getModifiers()))
			m.setAccessible(true);
		return m.invoke(Target, args);
	}

	public Object RunStaticMethod(String cls, String method, Object[] args, String[] types) throws Exception {
		return method(type(cls), method, types(types)).invoke(null, args);
	}

	public Object GetField(String field) throws Exception {
		Class<?> c = Target.getClass();
		try {
			return c.getField(field).get(Target);
		} catch (NoSuchFieldException e) {
			for (; c != null; c = c.getSuperclass()) {
				try {
					Field f = c.getDeclaredField(field);
					f.setAccessible(true);
					return f.get(Target);
				} catch (NoSuchFieldException next) {
				}
			}
			throw e;
		}
	}

	/** The method of that name and parameter types: public, else declared in the class or a superclass. */
	private static Method method(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
		try {
			Method m = cls.getMethod(name, types);
			if (!Modifier.isPublic(m.getDeclaringClass().getModifiers()))
				m.setAccessible(true);
			return m;
		} catch (NoSuchMethodException e) {
			for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
				try {
					Method m = c.getDeclaredMethod(name, types);
					m.setAccessible(true);
					return m;
				} catch (NoSuchMethodException next) {
				}
			}
			throw e;
		}
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] c = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++)
			c[i] = type(names[i]);
		return c;
	}

	/** A class by name; "int" or "java.lang.int" (likewise long, boolean, float, double) are primitives. */
	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name.startsWith("java.lang.") ? name.substring(10) : name) {
		case "int":
			return int.class;
		case "long":
			return long.class;
		case "boolean":
			return boolean.class;
		case "float":
			return float.class;
		case "double":
			return double.class;
		default:
			return Class.forName(name);
		}
	}
}

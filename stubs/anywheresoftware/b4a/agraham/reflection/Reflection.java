package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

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

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		return RunMethod4(method, new Object[] { arg }, new String[] { type });
	}

	/** Calls a method of Target with the given arguments and parameter type names. */
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		// Uses getMethod, so inherited public methods are found too; the library's RunMethod looks
		// only at methods declared by Target's own class.
		return method(Target.getClass(), method, types).invoke(Target, args);
	}

	public Object RunPublicmethod(String method, Object[] args, String[] types) throws Exception {
		return RunMethod4(method, args, types);
	}

	public Object RunStaticMethod(String cls, String method, Object[] args, String[] types) throws Exception {
		return method(type(cls), method, types).invoke(null, args);
	}

	public Object GetField(String field) throws Exception {
		return Target.getClass().getField(field).get(Target);
	}

	/** The public method of that name and parameter types, callable also where its class is hidden. */
	private static Method method(Class<?> cls, String name, String[] typeNames) throws Exception {
		Class<?>[] types = new Class<?>[typeNames.length];
		for (int i = 0; i < types.length; i++)
			types[i] = type(typeNames[i]);
		Method m = cls.getMethod(name, types);
		m.setAccessible(true);
		return m;
	}

	/** A class by name; "java.lang.int" is the primitive int. */
	private static Class<?> type(String name) throws ClassNotFoundException {
		// Only int maps to a primitive here; java.lang.boolean and similar throw, unlike the
		// library.
		return name.equals("java.lang.int") || name.equals("int") ? int.class : Class.forName(name);
	}
}

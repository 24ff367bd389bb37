// Part of the stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database),
// which no registry here serves: maps the plain values of a DataSnapshot onto Java/Kotlin classes for
// DataSnapshot.getValue(Class), honouring @PropertyName and @Exclude.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ClassMapper {

    /** Per class: JSON key to the setter or public field that takes it. */
    private static final Map<Class<?>, Map<String, Object>> PROPERTIES = new ConcurrentHashMap<>();

    private ClassMapper() {
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        return (T) convert(value, (Type) type);
    }

    private static Object convert(Object value, Type type) {
        if (value == null)
            return null;
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            // The key type argument is never checked in this stub, so any Map target takes the
            // String keys as they come; the Firebase client instead rejects a Map whose key type
            // is not String.
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<String, Object> entry : asMap(value, raw).entrySet())
                    out.put(entry.getKey(), convert(entry.getValue(), arguments[1]));
                return out;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> out = new ArrayList<>();
                for (Object element : asList(value, raw))
                    out.add(convert(element, arguments[0]));
                return out;
            }
            return convert(value, raw);
        }
        if (type instanceof WildcardType)
            return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable)
            return value;
        if (!(type instanceof Class))
            throw new IllegalArgumentException("Type " + type + " is not supported");
        Class<?> c = (Class<?>) type;
        if (c == Object.class)
            return value;
        if (c == String.class) {
            if (value instanceof String)
                return value;
            throw cannotConvert(value, c);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (value instanceof Boolean)
                return value;
            throw cannotConvert(value, c);
        }
        if (c == Integer.class || c == int.class) {
            Number number = asNumber(value, c);
            if (number.doubleValue() < Integer.MIN_VALUE || number.doubleValue() > Integer.MAX_VALUE)
                throw new IllegalArgumentException("Numeric value " + number + " does not fit in an int");
            return number.intValue();
        }
        if (c == Long.class || c == long.class)
            return asNumber(value, c).longValue();
        if (c == Double.class || c == double.class)
            return asNumber(value, c).doubleValue();
        if (c == Float.class || c == float.class)
            return asNumber(value, c).floatValue();
        if (c.isEnum()) {
            if (!(value instanceof String))
                throw cannotConvert(value, c);
            return enumValue(c, (String) value);
        }
        if (Map.class.isAssignableFrom(c))
            return new HashMap<>(asMap(value, c));
        if (Collection.class.isAssignableFrom(c))
            return new ArrayList<>(asList(value, c));
        if (c.isArray() || c.isPrimitive() || c.isInterface() || Modifier.isAbstract(c.getModifiers()))
            throw new IllegalArgumentException("Class " + c.getName() + " is not supported");
        return toBean(asMap(value, c), c);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> c, String name) {
        return Enum.valueOf((Class) c, name);
    }

    private static Object toBean(Map<String, Object> values, Class<?> c) {
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + c.getName() + " does not define a no-argument constructor");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + c.getName(), e);
        }
        Map<String, Object> properties = PROPERTIES.computeIfAbsent(c, ClassMapper::findProperties);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object property = properties.get(entry.getKey());
            // A JSON key with no matching setter or field is skipped silently in this stub; the
            // Firebase client also skips it but logs a warning naming the key and the class.
            if (property == null)
                continue;
            try {
                if (property instanceof Method) {
                    Method setter = (Method) property;
                    setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                } else {
                    Field field = (Field) property;
                    field.set(bean, convert(entry.getValue(), field.getGenericType()));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Setting " + entry.getKey() + " of " + c.getName() + " failed", e.getCause());
            }
        }
        return bean;
    }

    /** Setters first, then public fields; each under its @PropertyName, else its bean name. */
    private static Map<String, Object> findProperties(Class<?> c) {
        Set<String> excluded = new HashSet<>();
        Map<String, String> namedByGetter = new HashMap<>();
        Map<String, String> namedByField = new HashMap<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                if (field.isAnnotationPresent(Exclude.class))
                    excluded.add(field.getName());
                PropertyName name = field.getAnnotation(PropertyName.class);
                if (name != null)
                    namedByField.putIfAbsent(field.getName(), name.value());
            }
            for (Method method : k.getDeclaredMethods()) {
                String beanName = beanName(method);
                if (beanName == null)
                    continue;
                if (method.isAnnotationPresent(Exclude.class))
                    excluded.add(beanName);
                PropertyName name = method.getAnnotation(PropertyName.class);
                if (name != null && method.getParameterCount() == 0)
                    namedByGetter.putIfAbsent(beanName, name.value());
            }
        }
        Map<String, Object> properties = new HashMap<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method method : k.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || method.isBridge()
                        || method.isSynthetic() || method.getParameterCount() != 1 || !method.getName().startsWith("set"))
                    continue;
                String beanName = beanName(method);
                if (beanName == null || excluded.contains(beanName))
                    continue;
                PropertyName name = method.getAnnotation(PropertyName.class);
                String key = name != null ? name.value()
                        : namedByGetter.getOrDefault(beanName, namedByField.getOrDefault(beanName, beanName));
                method.setAccessible(true);
                properties.putIfAbsent(key, method);
            }
        }
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || Modifier.isFinal(modifiers) || excluded.contains(field.getName()))
                    continue;
                PropertyName name = field.getAnnotation(PropertyName.class);
                properties.putIfAbsent(name != null ? name.value() : field.getName(), field);
            }
        }
        return properties;
    }

    /** "getTitleAr"/"setTitleAr" give "titleAr", "isHome" gives "home"; null for other methods. */
    private static String beanName(Method method) {
        String name = method.getName();
        int parameters = method.getParameterCount();
        String rest;
        if (name.startsWith("get") && name.length() > 3 && parameters == 0)
            rest = name.substring(3);
        else if (name.startsWith("is") && name.length() > 2 && parameters == 0
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class))
            rest = name.substring(2);
        else if (name.startsWith("set") && name.length() > 3 && parameters == 1)
            rest = name.substring(3);
        else
            return null;
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value, Class<?> target) {
        if (value instanceof Map)
            return (Map<String, Object>) value;
        if (value instanceof List) {
            Map<String, Object> map = new HashMap<>();
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++)
                if (list.get(i) != null)
                    map.put(String.valueOf(i), list.get(i));
            return map;
        }
        throw cannotConvert(value, target);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value, Class<?> target) {
        if (value instanceof List)
            return (List<Object>) value;
        throw cannotConvert(value, target);
    }

    private static Number asNumber(Object value, Class<?> target) {
        if (value instanceof Number)
            return (Number) value;
        throw cannotConvert(value, target);
    }

    private static IllegalArgumentException cannotConvert(Object value, Class<?> target) {
        return new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName()
                + " to " + target.getName());
    }
}

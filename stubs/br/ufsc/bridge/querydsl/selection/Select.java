// Stands in for outside code: the bean projection of the br.ufsc.bridge.querydsl.selection library, with only the members this program calls.
package br.ufsc.bridge.querydsl.selection;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import com.querydsl.core.types.Expression;
import com.querydsl.core.types.FactoryExpressionBase;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathType;
import com.querydsl.core.types.Visitor;

/**
 * A QueryDSL projection that builds a T for each row. Each {@link #as(Expression, Path)} pairs a
 * selected expression with a property of T, named by a path of T's meta class; a nested path
 * (such as cpfCns.cns) sets the property of the nested object, which is created when it is null.
 * QueryDSL selects the expressions in the order they were added and hands each row to
 * {@link #newInstance(Object...)}.
 */
public class Select<T> extends FactoryExpressionBase<T> {

	private static final long serialVersionUID = 1L;

	private final Class<? extends T> type;

	private final List<Expression<?>> args = new ArrayList<>();

	/** For each argument, the property names from T down to the property it sets. */
	private final List<List<String>> properties = new ArrayList<>();

	public Select(Class<? extends T> type) {
		super(type);
		this.type = type;
	}

	/**
	 * Selects the expression into the property that the meta path names.
	 */
	public <V> Select<T> as(Expression<? extends V> expression, Path<V> property) {
		args.add(expression);
		properties.add(propertyNames(property));
		return this;
	}

	@Override
	public List<Expression<?>> getArgs() {
		return Collections.unmodifiableList(args);
	}

	@Override
	public T newInstance(Object... values) {
		T bean = instantiate(type);
		for (int i = 0; i < values.length; i++) {
			setProperty(bean, properties.get(i), values[i]);
		}
		return bean;
	}

	@Override
	public <R, C> R accept(Visitor<R, C> v, C context) {
		return v.visit(this, context);
	}

	private static List<String> propertyNames(Path<?> property) {
		LinkedList<String> names = new LinkedList<>();
		Path<?> path = property;
		while (path != null && path.getMetadata().getPathType() == PathType.PROPERTY) {
			PathMetadata metadata = path.getMetadata();
			names.addFirst(metadata.getName());
			path = metadata.getParent();
		}
		if (names.isEmpty()) {
			throw new IllegalArgumentException("Not a property path: " + property);
		}
		return names;
	}

	private static void setProperty(Object bean, List<String> names, Object value) {
		Object target = bean;
		for (int i = 0; i < names.size() - 1; i++) {
			PropertyDescriptor descriptor = descriptor(target.getClass(), names.get(i));
			Object nested = invoke(descriptor.getReadMethod(), target);
			if (nested == null) {
				nested = instantiate(descriptor.getPropertyType());
				invoke(descriptor.getWriteMethod(), target, nested);
			}
			target = nested;
		}
		PropertyDescriptor descriptor = descriptor(target.getClass(), names.get(names.size() - 1));
		if (value == null && descriptor.getPropertyType().isPrimitive()) {
			return;
		}
		invoke(descriptor.getWriteMethod(), target, value);
	}

	private static PropertyDescriptor descriptor(Class<?> beanType, String name) {
		try {
			for (PropertyDescriptor descriptor : Introspector.getBeanInfo(beanType).getPropertyDescriptors()) {
				if (descriptor.getName().equals(name)) {
					return descriptor;
				}
			}
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalArgumentException("No property " + name + " on " + beanType.getName());
	}

	private static <B> B instantiate(Class<B> beanType) {
		try {
			return beanType.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + beanType.getName(), e);
		}
	}

	private static Object invoke(java.lang.reflect.Method method, Object target, Object... args) {
		if (method == null) {
			throw new IllegalArgumentException("Property not readable/writable on " + target.getClass().getName());
		}
		try {
			return method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
	}
}

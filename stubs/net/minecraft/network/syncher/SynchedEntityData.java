// Game stand-in: get and set fail for ids never defined.
package net.minecraft.network.syncher;

import java.util.*;

@SuppressWarnings("unchecked")
public class SynchedEntityData {
	private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

	/**
	 * Ignores its arguments here; the game numbers each owner class's ids in order.
	 */
	public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(); }
	public <T> T get(EntityDataAccessor<T> id) { return (T) Objects.requireNonNull(values.get(id), "undefined data id"); }
	public <T> void set(EntityDataAccessor<T> id, T value) { Objects.requireNonNull(values.replace(id, value), "undefined data id"); }

	public static class Builder extends SynchedEntityData {
		public <T> Builder define(EntityDataAccessor<T> id, T value) { super.values.put(id, value); return this; }
		public SynchedEntityData build() { return this; }
	}
}

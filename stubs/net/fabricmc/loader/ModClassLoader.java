// Fabric Loader stand-in: the system class loader, weaving the mixin configs of fabric.mod.json
// into the classes it defines; launch() runs the mod's entrypoints.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.util.*;
import net.fabricmc.api.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class ModClassLoader extends ClassLoader {
	private static IMixinTransformer transformer;
	private boolean started;

	public ModClassLoader(ClassLoader parent) {
		super(parent);
	}

	// Classes in folders are woven here; the rest is the parent's.
	@Override
	protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		Class<?> loaded = findLoadedClass(name);
		if (loaded != null) {
			return loaded;
		}
		URL url = getParent().getResource(name.replace('.', '/') + ".class");
		if (url == null || !url.getProtocol().equals("file") || name.startsWith("net.fabricmc.")) {
			return super.loadClass(name, resolve);
		}
		try (InputStream in = url.openStream()) {
			if (!started) {
				started = true;
				MixinBootstrap.init();
				// The side is fixed to client here, whereas Fabric takes it from the running
				// environment.
				MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
				// Entries must be plain strings here; Fabric also accepts objects naming a config
				// and an environment.
				modJson().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			}
			byte[] bytes = transformer.transformClass(MixinEnvironment.getDefaultEnvironment(), name, in.readAllBytes());
			return defineClass(name, bytes, 0, bytes.length);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	public static void launch() throws Exception {
		JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(name)).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(name)).onInitializeClient();
		}
	}

	private static Object create(JsonElement name) throws Exception {
		// Only a class name with a public no-arg constructor works here; Fabric also accepts field
		// and method references.
		return Class.forName(name.getAsString(), true, getSystemClassLoader()).getConstructor().newInstance();
	}

	private static JsonObject modJson() throws IOException {
		try (Reader in = new InputStreamReader(ModClassLoader.class.getResourceAsStream("/fabric.mod.json"))) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	@SuppressWarnings("unchecked")
	public static class MixinService extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
		private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

		private record Key(String name) implements IPropertyKey { }

		@Override
		public void offer(IMixinInternal internal) {
			super.offer(internal);
			if (internal instanceof IMixinTransformerFactory factory) {
				transformer = factory.createTransformer();
			}
		}

		public String getName() { return "ModClassLoader"; }
		public boolean isValid() { return true; }
		public IClassProvider getClassProvider() { return null; }
		public IClassBytecodeProvider getBytecodeProvider() { return this; }
		public ITransformerProvider getTransformerProvider() { return null; }
		public IClassTracker getClassTracker() { return null; }
		public IMixinAuditTrail getAuditTrail() { return null; }
		public Collection<String> getPlatformAgents() { return List.of(); }
		public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
		public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
		protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

		public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
		public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }

		@Override
		public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws IOException {
			try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
				ClassNode node = new ClassNode();
				new ClassReader(in).accept(node, readerFlags);
				return node;
			}
		}

		public IPropertyKey resolveKey(String name) { return new Key(name); }
		public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
		public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
		public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
		public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
	}
}

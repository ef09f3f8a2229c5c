// Stand-in for Fabric Loader's mixin bootstrap: a java agent that applies the mixins configs the
// mods list to classes as they load, with the real Mixin, whose service it is too.
package net.fabricmc.loader.impl;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

public final class MixinAgent extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService, ClassFileTransformer {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private IMixinTransformer transformer;

    private record Key(String name) implements IPropertyKey {}

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // The side is always CLIENT here, whereas Fabric Loader sets it from the environment the
        // game was launched in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Each mixins entry is read as a plain config name, whereas fabric.mod.json in Fabric
        // Loader also allows an object that gives a config and an environment.
        FabricLoader.mods().stream().filter(mod -> mod.has("mixins"))
            .forEach(mod -> mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString())));
        MixinAgent service = (MixinAgent) MixinService.getService();
        service.transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
        // Mixins are applied by a java agent transformer as the JVM loads classes, whereas Fabric
        // Loader applies them inside its own class loader.
        inst.addTransformer(service);
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || className.startsWith("org/spongepowered/") || className.startsWith("org/objectweb/")) return null;
        try {
            String name = className.replace('/', '.');
            byte[] out = transformer.transformClassBytes(name, name, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            t.printStackTrace(); // the JVM would drop it silently and load the class unmixed
            return null;
        }
    }

    @Override public String getName() { return "MixinAgent"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    @Override protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }

    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }

    @Override
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, ClassLoader.getSystemClassLoader());
    }

    @Override
    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException {
        return getClassNode(name, transform, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

    @Override public String getPropertyString(IPropertyKey key, String orElse) { return Objects.toString(PROPERTIES.get(key), orElse); }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T orElse) {
        return (T) PROPERTIES.getOrDefault(key, orElse);
    }
}

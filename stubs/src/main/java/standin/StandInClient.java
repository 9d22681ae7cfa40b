// Stand-in for Minecraft 1.17.1 / Forge (not the real game): the loader and the game, driven by commands.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.lwjgl.glfw.GLFW;

public class StandInClient {
    private final Map<Mod.EventBusSubscriber.Bus, List<Method>> buses = new EnumMap<>(Mod.EventBusSubscriber.Bus.class);
    private final Minecraft minecraft;
    private final int[] clicks = new int[2];
    private final int[] held = new int[2];

    /** Loads the mod (a jar or a classes folder) and sets the game up in a world. */
    public StandInClient(Path mod) throws Exception {
        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        Path toml = root.resolve("META-INF/mods.toml");
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.exists(toml) ? Files.readString(toml) : "");
        if (!id.find()) throw new IllegalArgumentException("no mod: " + mod + " has no META-INF/mods.toml with a modId");
        String modId = id.group(1);

        ClassLoader loader = new URLClassLoader(new URL[] { mod.toUri().toURL() }, StandInClient.class.getClassLoader());
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class"))
                    .map(f -> f.substring(0, f.length() - 6).replace('/', '.')).sorted().toList();
        }
        for (Mod.EventBusSubscriber.Bus bus : Mod.EventBusSubscriber.Bus.values()) buses.put(bus, new ArrayList<>());
        for (String name : names) {
            Class<?> type = Class.forName(name, false, loader);
            Mod modAnnotation = type.getAnnotation(Mod.class);
            if (modAnnotation != null && modAnnotation.value().equals(modId)) {
                type.getDeclaredConstructor().newInstance();
                System.out.println("mod " + modId + ": " + name);
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Only subscribers naming this exact mod id and the client side are kept; Forge would
            // also take an empty modid as the loading mod's own.
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                    buses.get(subscriber.bus()).add(method);
                }
            }
            System.out.println("subscriber " + name + " on " + subscriber.bus());
        }

        Path lang = root.resolve("assets/" + modId + "/lang/en_us.json");
        if (Files.exists(lang)) I18n.LANGUAGE.putAll(new Gson().fromJson(Files.readString(lang), Map.class));
        minecraft = new Minecraft();
        minecraft.f_91074_ = new LocalPlayer();
        post(Mod.EventBusSubscriber.Bus.MOD, new FMLClientSetupEvent());
    }

    private void post(Mod.EventBusSubscriber.Bus bus, Object event) throws Exception {
        for (Method method : buses.get(bus)) {
            if (method.getParameterTypes()[0].isInstance(event)) method.invoke(null, event);
        }
    }

    private static int keyCode(String key) {
        switch (key.toLowerCase()) {
            case "escape": return GLFW.GLFW_KEY_ESCAPE;
            case "backspace": return GLFW.GLFW_KEY_BACKSPACE;
            case "f1": return GLFW.GLFW_KEY_F1;
            default: return key.length() == 1 ? Character.toUpperCase(key.charAt(0)) : Integer.parseInt(key);
        }
    }

    private static int number(String[] args, int index, int otherwise) {
        return args.length > index ? Integer.parseInt(args[index]) : otherwise;
    }

    /** Runs one command line; see the README for the commands. */
    public void run(String line) throws Exception {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "key" -> {
                int code = keyCode(a[1]);
                if (minecraft.f_91080_ != null) {
                    minecraft.f_91080_.m_7933_(code, 0, 0);
                } else {
                    if (code == GLFW.GLFW_KEY_F1) minecraft.f_91066_.f_92062_ = !minecraft.f_91066_.f_92062_;
                    // Only a click is counted here; the game also sets the mapping down on press
                    // and up on release.
                    KeyMapping.m_90835_(InputConstants.m_84827_(code, 0));
                }
            }
            case "mouse" -> {
                if (minecraft.f_91080_ != null) {
                    minecraft.f_91080_.m_6375_(number(a, 2, 0), number(a, 3, 0), number(a, 1, 0));
                } else {
                    // As with keys, only a click is counted and the mapping's down state is left
                    // as it was.
                    KeyMapping.m_90835_(InputConstants.Type.MOUSE.m_84895_(number(a, 1, 0)));
                }
            }
            case "type" -> {
                for (char c : line.trim().substring(4).trim().toCharArray()) {
                    if (minecraft.f_91080_ != null) minecraft.f_91080_.charTyped(c);
                }
            }
            case "tick" -> {
                // Ticks run back to back here, not at the game's 20 per second, so time between
                // them passes only through the sleep command.
                for (int i = number(a, 1, 1); i > 0; i--) {
                    post(Mod.EventBusSubscriber.Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                    KeyMapping[] gameKeys = { minecraft.f_91066_.f_92096_, minecraft.f_91066_.f_92095_ };
                    for (int k = 0; k < 2 && minecraft.f_91080_ == null; k++) {
                        while (gameKeys[k].m_90859_()) clicks[k]++;
                        if (gameKeys[k].down) held[k]++;
                    }
                    post(Mod.EventBusSubscriber.Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                }
            }
            case "frame" -> {
                PoseStack poseStack = new PoseStack();
                // The overlay event is posted on every frame here, even with the GUI hidden; the
                // game skips the in-game GUI, with its overlay events, when F1 hides it and no
                // screen is open.
                post(Mod.EventBusSubscriber.Bus.FORGE, new RenderGameOverlayEvent.Post(poseStack, RenderGameOverlayEvent.ElementType.ALL));
                if (minecraft.f_91080_ != null) {
                    minecraft.f_91080_.m_6305_(poseStack, number(a, 1, 0), number(a, 2, 0), 0f);
                }
            }
            case "state" -> System.out.printf("screen=%s attack=%s clicks=%d held=%d use=%s clicks=%d held=%d hideGui=%b%n",
                    minecraft.f_91080_ == null ? "none" : minecraft.f_91080_.getClass().getSimpleName(),
                    minecraft.f_91066_.f_92096_.down ? "down" : "up", clicks[0], held[0],
                    minecraft.f_91066_.f_92095_.down ? "down" : "up", clicks[1], held[1], minecraft.f_91066_.f_92062_);
            case "keys" -> {
                for (KeyMapping mapping : minecraft.f_91066_.keyMappings) {
                    System.out.println("key " + mapping.category + " / " + mapping.name + " = " + mapping.getKey().m_84875_().getString());
                }
            }
            case "sleep" -> Thread.sleep(number(a, 1, 0));
            case "" -> { }
            default -> System.out.println("unknown command: " + a[0]);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stubs/target/minecraft-forge-standin-1.17.1.jar <mod jar or classes folder>");
            System.exit(2);
        }
        StandInClient client;
        try {
            client = new StandInClient(Path.of(args[0]));
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(1);
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                client.run(line);
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                System.out.println("bad command: " + line);
            }
        }
    }
}

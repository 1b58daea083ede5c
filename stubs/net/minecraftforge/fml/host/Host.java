// The host's part of the stand-in: loads the mod as Forge's loader does (mod bus, the @Mod class, the
// @Mod.EventBusSubscriber classes, the registry events in Forge's order, attributes, spawn placements, client
// setup), then, run as the README's example, plays what the game does with it and prints what happened.
package net.minecraftforge.fml.host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.loading.object.BakedModelFactory;

/**
 * Each loading step here runs to its end on the calling thread before the next event is posted,
 * whereas Forge's loader runs some stages, such as mod construction and client setup, on worker
 * threads.
 */
public final class Host {
    private static final List<String> STAND_IN_PACKAGES = List.of("net.minecraft.", "net.minecraftforge.", "software.bernie.", "com.mojang.");
    private static Host loaded;

    public final Dist dist;
    public final EventBus modBus = new EventBus();
    public final EventBus forgeBus = new EventBus();
    public final List<String> modIds = new ArrayList<>();
    public final List<Object> mods = new ArrayList<>();
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();

    private Host(Dist dist) {
        this.dist = dist;
    }

    /** Loads the mods once per run, as the game client does: its state (registries, buses) is the game's own. */
    public static synchronized Host load() {
        if (loaded == null) {
            // The side is always the client in this stub, so subscribers limited to the dedicated
            // server never register; Forge takes the side from how the game was launched.
            loaded = new Host(Dist.CLIENT);
            loaded.start();
        }
        return loaded;
    }

    private void start() {
        List<Class<?>> classes = scanModClasses();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !modIds.contains(mod.value()))
                continue;
            FMLJavaModLoadingContext.setActive(new FMLJavaModLoadingContext(modBus));
            try {
                mods.add(type.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to create mod instance " + type.getName(), e);
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber with no modid is skipped here, because its default "" matches none of
            // the listed ids, which the pattern makes non-empty; Forge instead falls back to the
            // id of the mod whose file holds the class.
            if (subscriber != null && modIds.contains(subscriber.modid()) && Arrays.asList(subscriber.value()).contains(dist))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(type);
        }
        // This stub posts a RegisterEvent for only these five registries, in the order listed.
        // Forge posts one for every registry, so a listener for any other registry is never called
        // here.
        for (var key : List.of(ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.ENTITY_TYPES,
                ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, Registries.f_279569_))
            modBus.post(new RegisterEvent(key));
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.FORGE_SUPPLIERS));
        Map<EntityType<?>, SpawnPlacements.Data> placements = new HashMap<>();
        modBus.post(new SpawnPlacementRegisterEvent(placements));
        placements.forEach(SpawnPlacements::put);
        if (dist == Dist.CLIENT) {
            modBus.post(renderers);
            modBus.post(new FMLClientSetupEvent());
        }
    }

    /** Finds the mod ids in META-INF/mods.toml and the classes beside it, as Forge scans a mod file. */
    private List<Class<?>> scanModClasses() {
        URL toml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null)
            throw new IllegalStateException("No META-INF/mods.toml: no mod to load");
        try (InputStream in = toml.openStream()) {
            // Forge reads mods.toml with a TOML parser. This stub takes only lines of the form
            // modId = "..." that come before the first [[dependencies header, so an id written any
            // other way is missed.
            String mods = new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\[\\[dependencies", 2)[0];
            Matcher matcher = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(mods);
            while (matcher.find())
                modIds.add(matcher.group(1));
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                    if (STAND_IN_PACKAGES.stream().noneMatch(name::startsWith))
                        classes.add(Class.forName(name, false, Host.class.getClassLoader()));
                }
            }
            return classes;
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Failed to scan the mod file", e);
        }
    }

    /** The registered names of a registry that belong to the loaded mods, in registration order. */
    public <V> Map<ResourceLocation, V> entries(ForgeRegistry<V> registry) {
        Map<ResourceLocation, V> entries = new LinkedHashMap<>();
        for (ResourceLocation key : registry.getKeys())
            if (modIds.contains(key.getNamespace()))
                entries.put(key, registry.getValue(key));
        return entries;
    }

    /** A new server level with a grass floor under y = 1 from -8 to 8. */
    public static ServerLevel flatWorld(long seed) {
        ServerLevel level = new ServerLevel(seed);
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++)
                level.m_7731_(new BlockPos(x, 0, z), Blocks.f_50440_.m_49966_(), 3);
        return level;
    }

    /** A player uses the item in the main hand on the top of a block, as a right click does. */
    public static void useOn(Player player, Item item, BlockPos clicked) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        item.m_6225_(new UseOnContext(player.m_9236_(), clicked));
    }

    /**
     * What a client sees of a server's entity, as the game sends it: a copy of its type in a client level showing the
     * server's world, with the entity's position, motion, on-ground flag and synced data. Fields it does not sync
     * keep their defaults on the copy.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T clientView(T entity) {
        T copy = (T) entity.m_6095_().m_20615_(new ClientLevel(entity.m_9236_()));
        copy.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        copy.m_20256_(entity.m_20184_());
        copy.m_6853_(entity.m_20096_());
        entity.m_20088_().sendTo(copy.m_20088_());
        return copy;
    }

    /**
     * What the renderer does each frame for GeckoLib: every controller's handler runs with the animatable's state,
     * giving per controller the animation it plays, or "stopped".
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map<String, String> animate(GeoAnimatable animatable, long instanceId, boolean moving) {
        Map<String, String> playing = new LinkedHashMap<>();
        Map<String, AnimationController<GeoAnimatable>> controllers =
                animatable.getAnimatableInstanceCache().getManagerForId(instanceId).getAnimationControllers();
        for (AnimationController controller : controllers.values()) {
            controller.handleAnimationState(new AnimationState<>(animatable, 0.0F, moving ? 0.5F : 0.0F, 0.0F, moving));
            List<RawAnimation.Stage> stages = controller.getCurrentRawAnimation() == null ? List.of()
                    : controller.getCurrentRawAnimation().getAnimationStages();
            playing.put(controller.getName(), controller.getAnimationState() == AnimationController.State.STOPPED || stages.isEmpty()
                    ? "stopped" : stages.get(stages.size() - 1).animationName());
        }
        return playing;
    }

    public static void main(String[] args) {
        Host host = load();
        System.out.println("Loaded " + host.modIds + ": " + host.entries(ForgeRegistry.of(ForgeRegistries.Keys.BLOCKS)).size() + " blocks, "
                + host.entries(ForgeRegistry.of(ForgeRegistries.Keys.ITEMS)).size() + " items, "
                + host.entries(ForgeRegistry.of(ForgeRegistries.Keys.ENTITY_TYPES)).size() + " entity types, "
                + host.entries(ForgeRegistry.of(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES)).size() + " block entity types, "
                + host.entries(ForgeRegistry.of(Registries.f_279569_)).size() + " creative tab(s); "
                + host.renderers.getEntityRenderers().size() + " entity and " + host.renderers.getBlockEntityRenderers().size()
                + " block entity renderers; model factory for priletra: " + BakedModelFactory.getForNamespace("priletra").getClass().getSimpleName());

        ServerLevel level = flatWorld(42L);
        Player player = new Player(level);
        player.m_6034_(0.5D, 1.0D, -6.5D);
        level.m_7967_(player);
        Map<ResourceLocation, Item> items = host.entries(ForgeRegistry.of(ForgeRegistries.Keys.ITEMS));
        int x = -8;
        System.out.println("\nSpawn eggs, each mob ticked 20 times:");
        for (Map.Entry<ResourceLocation, Item> item : items.entrySet()) {
            if (!(item.getValue() instanceof ForgeSpawnEggItem egg))
                continue;
            int before = level.getEntities().size();
            useOn(player, egg, new BlockPos(x++ % 9, 0, 0));
            Entity mob = level.getEntities().get(before);
            for (int tick = 0; tick < 20; tick++)
                mob.m_8119_();
            Entity seen = clientView(mob);
            System.out.printf("  %-42s -> %-30s animation %s%n", item.getKey(), mob.m_6095_(),
                    seen instanceof GeoAnimatable animatable ? animate(animatable, seen.m_19879_(), false) : "-");
        }
        System.out.println("\nBlocks placed:");
        for (Map.Entry<ResourceLocation, Item> item : items.entrySet()) {
            if (!(item.getValue() instanceof BlockItem blockItem))
                continue;
            BlockPos clicked = new BlockPos(x++ % 9, 0, 4);
            useOn(player, blockItem, clicked);
            BlockEntity blockEntity = level.m_7702_(clicked.m_7494_());
            System.out.printf("  %-42s -> %s%n", item.getKey(), blockEntity == null ? "plain block"
                    : blockEntity.getClass().getSimpleName() + " of type "
                    + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(blockEntity.m_58903_()));
        }
        System.out.println("\nOther items used:");
        for (Map.Entry<ResourceLocation, Item> item : items.entrySet()) {
            if (item.getValue() instanceof ForgeSpawnEggItem || item.getValue() instanceof BlockItem)
                continue;
            player.m_146926_(20.0F);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.getValue()));
            int particles = level.getSentParticles().size();
            int sounds = level.getPlayedSounds().size();
            var result = item.getValue().m_7203_(level, player, InteractionHand.MAIN_HAND);
            System.out.printf("  %s -> %s; %d particle bursts, sounds %s, on cooldown: %s%n", item.getKey(), result.m_19089_(),
                    level.getSentParticles().size() - particles,
                    level.getPlayedSounds().subList(sounds, level.getPlayedSounds().size()).stream().map(s -> s.sound().toString()).toList(),
                    player.m_36335_().m_41519_(item.getValue()));
        }
        System.out.println("\nCreative tabs:");
        for (Map.Entry<ResourceLocation, CreativeModeTab> tab : host.entries(ForgeRegistry.of(Registries.f_279569_)).entrySet()) {
            tab.getValue().m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
            System.out.println("  " + tab.getKey() + " \"" + tab.getValue().m_40786_().getString() + "\" after "
                    + tab.getValue().getTabsBefore().stream().map(k -> k.m_135782_().toString()).toList()
                    + ", icon " + ForgeRegistries.ITEMS.getKey(tab.getValue().m_40787_().m_41720_()) + ":");
            for (ItemStack stack : tab.getValue().m_260957_())
                System.out.println("    " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        }
    }
}

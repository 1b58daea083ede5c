// Stand-in for software.bernie.geckolib.loading.object.BakedModelFactory (GeckoLib 4.x for Minecraft 1.20.1): turns a raw geometry tree into bones, cubes and quads; factories are chosen per namespace.
package software.bernie.geckolib.loading.object;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.loading.json.raw.Bone;
import software.bernie.geckolib.loading.json.raw.Cube;
import software.bernie.geckolib.loading.json.raw.ModelProperties;

public interface BakedModelFactory {
    BakedGeoModel constructGeoModel(GeometryTree geometryTree);

    GeoBone constructBone(BoneStructure boneStructure, ModelProperties properties, @Nullable GeoBone parent);

    GeoCube constructCube(Cube cube, ModelProperties properties, GeoBone bone);

    /**
     * Makes the factory build every model of the given namespace; a later call replaces it.
     */
    static void register(String namespace, BakedModelFactory factory) {
        Builtin.REGISTERED.put(Objects.requireNonNull(namespace, "namespace"), Objects.requireNonNull(factory, "factory"));
    }

    /**
     * The factory registered for the namespace, else the shared Builtin one.
     */
    static BakedModelFactory getForNamespace(String namespace) {
        return Builtin.REGISTERED.getOrDefault(namespace, Builtin.DEFAULT);
    }

    /**
     * The default factory. Bones take the raw rotation in degrees as radians with X and Y
     * negated, and the raw pivot with X negated; poly meshes are not built here. Cubes become
     * six quads (faces of zero area are left out) whose vertices are the cube's corners in
     * blocks (pixels / 16), grown by inflate / 16 on every side, and whose UVs come from the
     * box-UV net divided by the texture size.
     */
    final class Builtin implements BakedModelFactory {
        // Interfaces cannot hold private fields, so the registry lives here.
        private static final Map<String, BakedModelFactory> REGISTERED = new ConcurrentHashMap<>();
        private static final BakedModelFactory DEFAULT = new Builtin();

        public Builtin() {
        }

        @Override
        public BakedGeoModel constructGeoModel(GeometryTree geometryTree) {
            List<GeoBone> bones = new ArrayList<>();

            for (BoneStructure boneStructure : geometryTree.topLevelBones().values()) {
                bones.add(constructBone(boneStructure, geometryTree.properties(), null));
            }

            return new BakedGeoModel(bones, geometryTree.properties());
        }

        @Override
        public GeoBone constructBone(BoneStructure boneStructure, ModelProperties properties, @Nullable GeoBone parent) {
            Bone source = boneStructure.self();
            GeoBone bone = new GeoBone(parent, source.name(), source.mirror(), source.inflate(), source.neverRender(),
                    source.reset());
            double[] rotation = source.rotation();
            double[] pivot = source.pivot();

            bone.updateRotation((float) Math.toRadians(-component(rotation, 0)),
                    (float) Math.toRadians(-component(rotation, 1)),
                    (float) Math.toRadians(component(rotation, 2)));
            bone.updatePivot((float) -component(pivot, 0), (float) component(pivot, 1), (float) component(pivot, 2));

            if (source.cubes() != null) {
                for (Cube cube : source.cubes()) {
                    bone.getCubes().add(constructCube(cube, properties, bone));
                }
            }

            if (boneStructure.children() != null) {
                for (BoneStructure child : boneStructure.children().values()) {
                    bone.getChildBones().add(constructBone(child, properties, bone));
                }
            }

            return bone;
        }

        /**
         * The box-UV net, from the cube's uv corner (u, v) with size (w, h, d) in pixels:
         * the top row holds UP at (u + d, v) and DOWN at (u + d + w, v), each w by d; the row
         * below holds EAST at (u, v + d), NORTH at (u + d, v + d), WEST at (u + d + w, v + d) and
         * SOUTH at (u + 2d + w, v + d), each d or w wide and h high. UP and DOWN meet NORTH along
         * their lower and upper edge. Each face's vertices run top-left, bottom-left,
         * bottom-right, top-right as seen from outside (counter-clockwise). A mirrored cube flips
         * every face's texture left to right and swaps the EAST and WEST areas.
         */
        @Override
        public GeoCube constructCube(Cube cube, ModelProperties properties, GeoBone bone) {
            float textureWidth = (float) properties.textureWidth();
            float textureHeight = (float) properties.textureHeight();

            if (textureWidth <= 0 || textureHeight <= 0)
                throw new IllegalArgumentException("Texture size must be positive: " + textureWidth + "x" + textureHeight);

            double inflate = cube.inflate() == null ? 0.0D : cube.inflate();
            boolean mirror = Boolean.TRUE.equals(cube.mirror());
            double[] origin = cube.origin();
            double[] size = cube.size();
            double grow = inflate / 16.0D;

            float x0 = (float) (component(origin, 0) / 16.0D - grow);
            float y0 = (float) (component(origin, 1) / 16.0D - grow);
            float z0 = (float) (component(origin, 2) / 16.0D - grow);
            float x1 = (float) ((component(origin, 0) + component(size, 0)) / 16.0D + grow);
            float y1 = (float) ((component(origin, 1) + component(size, 1)) / 16.0D + grow);
            float z1 = (float) ((component(origin, 2) + component(size, 2)) / 16.0D + grow);

            float u = (float) component(cube.uv(), 0);
            float v = (float) component(cube.uv(), 1);
            float w = (float) component(size, 0);
            float h = (float) component(size, 1);
            float d = (float) component(size, 2);

            // Left edge of each face's area in the net, before mirroring.
            float eastU = mirror ? u + d + w : u;
            float westU = mirror ? u : u + d + w;

            List<GeoQuad> quads = new ArrayList<>(6);
            // Corners as seen from outside: top-left, bottom-left, bottom-right, top-right.
            addQuad(quads, Direction.DOWN, (x1 - x0) * (z1 - z0),
                    new float[] { x1, y0, z0 }, new float[] { x1, y0, z1 }, new float[] { x0, y0, z1 }, new float[] { x0, y0, z0 },
                    u + d + w, v, w, d, mirror, textureWidth, textureHeight);
            addQuad(quads, Direction.UP, (x1 - x0) * (z1 - z0),
                    new float[] { x1, y1, z1 }, new float[] { x1, y1, z0 }, new float[] { x0, y1, z0 }, new float[] { x0, y1, z1 },
                    u + d, v, w, d, mirror, textureWidth, textureHeight);
            addQuad(quads, Direction.NORTH, (x1 - x0) * (y1 - y0),
                    new float[] { x1, y1, z0 }, new float[] { x1, y0, z0 }, new float[] { x0, y0, z0 }, new float[] { x0, y1, z0 },
                    u + d, v + d, w, h, mirror, textureWidth, textureHeight);
            addQuad(quads, Direction.SOUTH, (x1 - x0) * (y1 - y0),
                    new float[] { x0, y1, z1 }, new float[] { x0, y0, z1 }, new float[] { x1, y0, z1 }, new float[] { x1, y1, z1 },
                    u + 2 * d + w, v + d, w, h, mirror, textureWidth, textureHeight);
            addQuad(quads, Direction.WEST, (z1 - z0) * (y1 - y0),
                    new float[] { x0, y1, z0 }, new float[] { x0, y0, z0 }, new float[] { x0, y0, z1 }, new float[] { x0, y1, z1 },
                    westU, v + d, d, h, mirror, textureWidth, textureHeight);
            addQuad(quads, Direction.EAST, (z1 - z0) * (y1 - y0),
                    new float[] { x1, y1, z1 }, new float[] { x1, y0, z1 }, new float[] { x1, y0, z0 }, new float[] { x1, y1, z0 },
                    eastU, v + d, d, h, mirror, textureWidth, textureHeight);

            double[] rotation = cube.rotation();
            Vec3 cubeRotation = new Vec3(Math.toRadians(component(rotation, 0)), Math.toRadians(component(rotation, 1)),
                    Math.toRadians(component(rotation, 2)));

            return new GeoCube(quads.toArray(GeoQuad[]::new), vector(cube.pivot()), cubeRotation, vector(size), inflate,
                    mirror);
        }

        private static void addQuad(List<GeoQuad> quads, Direction direction, float area, float[] topLeft,
                float[] bottomLeft, float[] bottomRight, float[] topRight, float u, float v, float width, float height,
                boolean mirror, float textureWidth, float textureHeight) {
            if (area == 0.0F)
                return;

            float left = (mirror ? u + width : u) / textureWidth;
            float right = (mirror ? u : u + width) / textureWidth;
            float top = v / textureHeight;
            float bottom = (v + height) / textureHeight;
            GeoVertex[] vertices = {
                    new GeoVertex(topLeft[0], topLeft[1], topLeft[2]).withUVs(left, top),
                    new GeoVertex(bottomLeft[0], bottomLeft[1], bottomLeft[2]).withUVs(left, bottom),
                    new GeoVertex(bottomRight[0], bottomRight[1], bottomRight[2]).withUVs(right, bottom),
                    new GeoVertex(topRight[0], topRight[1], topRight[2]).withUVs(right, top) };
            Vector3f normal = new Vector3f(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());

            quads.add(new GeoQuad(vertices, normal, direction));
        }

        private static double component(@Nullable double[] values, int index) {
            return values == null || values.length <= index ? 0.0D : values[index];
        }

        private static Vec3 vector(@Nullable double[] values) {
            return new Vec3(component(values, 0), component(values, 1), component(values, 2));
        }
    }
}

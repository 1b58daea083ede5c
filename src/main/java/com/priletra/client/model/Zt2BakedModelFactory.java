/*
 * Builds GeckoLib baked models from a parsed geometry tree by turning each top-level bone into a
 * GeoBone and recursing through its children. Regular cubes are baked by the library's built-in
 * factory. A bone's poly mesh, when present, becomes one extra cube whose quads come from the mesh
 * polygons: positions are scaled by 1/16 with X mirrored, UVs are divided by texture size unless
 * already normalized, and normals are read from the mesh or derived from the face edges. Missing
 * or short arrays fall back to zero values instead of throwing.
 */
package com.priletra.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.loading.json.raw.Bone;
import software.bernie.geckolib.loading.json.raw.Cube;
import software.bernie.geckolib.loading.json.raw.ModelProperties;
import software.bernie.geckolib.loading.json.raw.PolyMesh;
import software.bernie.geckolib.loading.object.BakedModelFactory;
import software.bernie.geckolib.loading.object.BoneStructure;
import software.bernie.geckolib.loading.object.GeometryTree;

public final class Zt2BakedModelFactory implements BakedModelFactory {
    /**
     * Used as the fallback for missing rotation or pivot arrays, and for the pivot and rotation of
     * poly-mesh cubes.
     */
    private static final Vec3 ZERO = Vec3.f_82478_;
    private static final Vec3 UNIT_SIZE = new Vec3(1.0D, 1.0D, 1.0D);

    /**
     * Handles standard cube baking, so only bones and poly meshes are built here.
     */
    private final BakedModelFactory.Builtin builtin = new BakedModelFactory.Builtin();

    @Override
    public BakedGeoModel constructGeoModel(GeometryTree geometryTree) {
        // Top-level bones get a null parent; their order follows the iteration order of
        // topLevelBones().
        List<GeoBone> bones = new ArrayList<>();

        for (BoneStructure boneStructure : geometryTree.topLevelBones().values()) {
            bones.add(constructBone(boneStructure, geometryTree.properties(), null));
        }

        return new BakedGeoModel(bones, geometryTree.properties());
    }

    @Override
    public GeoBone constructBone(BoneStructure boneStructure, ModelProperties properties, GeoBone parent) {
        Bone source = boneStructure.self();
        // The bone is created before its cubes and children so they can take it as their parent.
        GeoBone bone = new GeoBone(parent, source.name(), source.mirror(), source.inflate(),
                source.neverRender(), source.reset());

        Vec3 rotation = vector(source.rotation());
        Vec3 pivot = vector(source.pivot());

        // Rotations are stored in degrees; X and Y are negated and Z is kept, so (90, 30, 10)
        // becomes (-π/2, -π/6, about 0.1745) radians.
        bone.updateRotation(
                (float) Math.toRadians(-rotation.f_82479_),
                (float) Math.toRadians(-rotation.f_82480_),
                (float) Math.toRadians(rotation.f_82481_));
        // Only X is negated, which matches the X negation applied to poly-mesh vertex positions.
        bone.updatePivot((float) -pivot.f_82479_, (float) pivot.f_82480_, (float) pivot.f_82481_);

        for (Cube cube : source.cubes()) {
            bone.getCubes().add(constructCube(cube, properties, bone));
        }

        // A bone gets at most one poly-mesh cube, added after its regular cubes; it is null when
        // there is no mesh or no usable polygon.
        GeoCube polyMeshCube = constructPolyMeshCube(source.polyMesh(), properties);
        if (polyMeshCube != null) {
            bone.getCubes().add(polyMeshCube);
        }

        // Recursion depth equals the depth of the bone hierarchy.
        for (BoneStructure child : boneStructure.children().values()) {
            bone.getChildBones().add(constructBone(child, properties, bone));
        }

        return bone;
    }

    @Override
    public GeoCube constructCube(Cube cube, ModelProperties properties, GeoBone bone) {
        return builtin.constructCube(cube, properties, bone);
    }

    private GeoCube constructPolyMeshCube(PolyMesh polyMesh, ModelProperties properties) {
        // Positions and polygons are required; normals and UVs may be absent and fall back later
        // in vertex() and normal().
        if (polyMesh == null || polyMesh.positions() == null || polyMesh.polysUnion() == null)
            return null;

        List<GeoQuad> quads = new ArrayList<>();
        double[][][] polys = polyMesh.polysUnion().union();

        for (double[][] poly : polys) {
            // Polygons with fewer than three points are skipped.
            if (poly.length < 3)
                continue;

            // Triangles become quads with a repeated last vertex; larger polygons are split as a fan
            if (poly.length == 3) {
                quads.add(buildQuad(polyMesh, properties, poly[0], poly[1], poly[2], poly[2]));
            } else if (poly.length == 4) {
                quads.add(buildQuad(polyMesh, properties, poly[0], poly[1], poly[2], poly[3]));
            } else {
                // Fan example: a pentagon with points 0 to 4 gives triangles (0,1,2), (0,2,3) and
                // (0,3,4), each stored as a quad with its last vertex repeated.
                for (int i = 1; i < poly.length - 1; i++) {
                    quads.add(buildQuad(polyMesh, properties,
                            poly[0], poly[i], poly[i + 1], poly[i + 1]));
                }
            }
        }

        if (quads.isEmpty())
            return null;

        // All mesh quads go into one cube with zero pivot and rotation, unit size, no inflate and
        // no mirroring, so the vertex positions are used as computed.
        return new GeoCube(quads.toArray(GeoQuad[]::new), ZERO, ZERO, UNIT_SIZE, 0.0D, false);
    }

    private GeoQuad buildQuad(PolyMesh mesh, ModelProperties properties, double[] first, double[] second,
            double[] third, double[] fourth) {
        // For a triangle, the repeated point produces a separate but equal GeoVertex.
        GeoVertex v0 = vertex(mesh, properties, first);
        GeoVertex v1 = vertex(mesh, properties, second);
        GeoVertex v2 = vertex(mesh, properties, third);
        GeoVertex v3 = vertex(mesh, properties, fourth);
        // The normal index is taken from the first point only, so the whole quad shares a single
        // normal.
        Vector3f normal = normal(mesh, first, v0, v1, v2);

        // Every mesh quad is tagged NORTH, whatever its actual facing.
        return new GeoQuad(new GeoVertex[] { v0, v1, v2, v3 }, normal, Direction.NORTH);
    }

    // A poly point holds indices into positions (0), normals (1) and uvs (2)
    private GeoVertex vertex(PolyMesh mesh, ModelProperties properties, double[] polyPoint) {
        int pointIndex = index(polyPoint, 0);
        // Missing or negative indices resolve to 0 through index().
        int uvIndex = index(polyPoint, 2);

        double[] positions = mesh.positions();
        // Positions hold three values per point and are divided by 16, so a stored 8 becomes 0.5.
        // X is negated, as the bone pivot's is, so the mesh is not mirrored against its pivot.
        double x = -value(positions, pointIndex * 3) / 16.0;
        double y = value(positions, pointIndex * 3 + 1) / 16.0;
        double z = value(positions, pointIndex * 3 + 2) / 16.0;

        double[] uvs = mesh.uvs();
        // UVs hold two values per index.
        float u = (float) value(uvs, uvIndex * 2);
        float v = (float) value(uvs, uvIndex * 2 + 1);

        // When normalizedUVs is null or false, pixel UVs are divided by texture size; u = 32 on a
        // 64-wide texture becomes 0.5.
        if (!Boolean.TRUE.equals(mesh.normalizedUVs())) {
            u /= (float) properties.textureWidth();
            v /= (float) properties.textureHeight();
        }

        return new GeoVertex(x, y, z).withUVs(u, v);
    }

    private Vector3f normal(PolyMesh mesh, double[] polyPoint, GeoVertex v0, GeoVertex v1, GeoVertex v2) {
        double[] normals = mesh.normals();
        int normalIndex = index(polyPoint, 1);

        // A stored normal is used only when all three of its components exist; index 2 needs at
        // least 9 values.
        if (normals != null && normals.length >= (normalIndex + 1) * 3) {
            return normalize(new Vector3f(
                    (float) -value(normals, normalIndex * 3),
                    (float) value(normals, normalIndex * 3 + 1),
                    (float) value(normals, normalIndex * 3 + 2)));
        }

        // No stored normal: derive it from the face edges. Negating X reverses their winding, so
        // B x A gives the face the normal that A x B gave it before.
        Vector3f edgeA = new Vector3f(v1.position()).sub(v0.position());
        Vector3f edgeB = new Vector3f(v2.position()).sub(v0.position());
        return normalize(edgeB.cross(edgeA));
    }

    private static Vector3f normalize(Vector3f vector) {
        // A zero-length vector, such as the cross product of a face with collinear points, would
        // normalize to NaN, so the up vector is returned instead.
        if (vector.lengthSquared() <= 0.000001F)
            return new Vector3f(0.0F, 1.0F, 0.0F);

        return vector.normalize();
    }

    private static Vec3 vector(double[] values) {
        if (values == null || values.length < 3)
            return ZERO;

        return new Vec3(values[0], values[1], values[2]);
    }

    /**
     * The cast truncates, so 2.9 gives 2, and negative values are clamped to 0.
     */
    private static int index(double[] values, int index) {
        if (values == null || values.length <= index)
            return 0;

        return Math.max(0, (int) values[index]);
    }

    /**
     * Out-of-range reads give 0.0, so a bad index yields an origin position or zero UV rather than
     * an exception.
     */
    private static double value(double[] values, int index) {
        if (values == null || index < 0 || index >= values.length)
            return 0.0;

        return values[index];
    }
}

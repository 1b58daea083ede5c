/*
 * Bakes small hand-built geometry trees through the factory registered for the priletra namespace.
 * It checks bone rotation and pivot signs, parent links, the six faces of a box cube, and how each
 * poly-mesh polygon becomes quads. The second test covers normalized UVs, stored normals, normal
 * indexes past the array, degenerate triangles and meshes with no face.
 */
package com.priletra.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;

import com.priletra.TestWorld;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.loading.json.raw.Bone;
import software.bernie.geckolib.loading.json.raw.Cube;
import software.bernie.geckolib.loading.json.raw.ModelProperties;
import software.bernie.geckolib.loading.json.raw.PolyMesh;
import software.bernie.geckolib.loading.json.raw.PolysUnion;
import software.bernie.geckolib.loading.object.BakedModelFactory;
import software.bernie.geckolib.loading.object.BoneStructure;
import software.bernie.geckolib.loading.object.GeometryTree;

class Zt2BakedModelFactoryTest {
    private static final ModelProperties PROPERTIES = new ModelProperties("geometry.test", 64, 32);
    /**
     * Five points as x, y, z triples; divided by 16 and with X negated, index 4 (8, 0, 24) becomes
     * (-0.5, 0, 1.5), the value checked at quads[4].
     */
    private static final double[] POSITIONS = {0, 0, 0, 16, 0, 0, 16, 0, 16, 0, 0, 16, 8, 0, 24};
    /**
     * Five U, V pairs in texture pixels; against the 64 by 32 size in PROPERTIES, index 1 (8, 4)
     * scales to (0.125, 0.125).
     */
    private static final double[] UVS = {0, 0, 8, 4, 16, 8, 24, 12, 32, 16};

    private static GeoBone bake(PolyMesh mesh) {
        TestWorld.host();
        Cube cube = new Cube(null, null, new double[] {0, 0, 0}, null, null, new double[] {2, 2, 2}, new double[] {0, 0});
        Bone head = new Bone("head", "body", null, null, null, null, null, null, new Cube[0], null);
        // The body holds one 2-unit cube and the mesh, so a baked mesh shows up as its second
        // cube; its pivot (1, 2, 3) and rotation (90, 45, 30) feed the sign checks.
        Bone body = new Bone("body", null, null, null, null, null, new double[] {1, 2, 3}, new double[] {90, 45, 30}, new Cube[] {cube}, mesh);
        BoneStructure structure = new BoneStructure(body, Map.of("head", new BoneStructure(head, Map.of())));
        BakedGeoModel model = BakedModelFactory.getForNamespace("priletra").constructGeoModel(new GeometryTree(Map.of("body", structure), PROPERTIES));
        assertSame(PROPERTIES, model.properties());
        return model.topLevelBones().get(0);
    }

    private static PolyMesh mesh(Boolean normalizedUVs, double[] normals, double[]... polys) {
        // Wraps the given polygons as one group; each polygon vertex is a triple of position,
        // normal and UV indexes into the arrays.
        return new PolyMesh(normalizedUVs, normals, new PolysUnion(new double[][][] {polys}), POSITIONS, UVS);
    }

    @Test
    void bakesBonesCubesAndPolyMeshesSplittingPolygonsIntoQuads() {
        PolyMesh mesh = new PolyMesh(null, null, new PolysUnion(new double[][][] {
                {{0, 0, 0}, {1, 0, 1}, {2, 0, 2}},
                {{0, 0, 0}, {1, 0, 1}, {2, 0, 2}, {3, 0, 3}},
                {{0, 0, 0}, {1, 0, 1}, {2, 0, 2}, {3, 0, 3}, {4, 0, 4}},
                {{0, 0, 0}, {1, 0, 1}}}), POSITIONS, UVS);
        GeoBone body = bake(mesh);
        assertInstanceOf(Zt2BakedModelFactory.class, BakedModelFactory.getForNamespace("priletra"));

        // X and Y rotations come out negated and Z is kept, so (90, 45, 30) degrees reads back as
        // (-90, -45, 30) in radians.
        assertEquals((float) Math.toRadians(-90), body.getRotX(), 1e-6);
        assertEquals((float) Math.toRadians(-45), body.getRotY(), 1e-6);
        assertEquals((float) Math.toRadians(30), body.getRotZ(), 1e-6);
        assertEquals(List.of(-1f, 2f, 3f), List.of(body.getPivotX(), body.getPivotY(), body.getPivotZ()));
        assertSame(body, body.getChildBones().get(0).getParent());
        assertEquals(6, body.getCubes().get(0).quads().length);

        GeoQuad[] quads = body.getCubes().get(1).quads();
        // The triangle gives one quad, the quad one, the pentagon three and the two-vertex polygon
        // none, so 1 + 1 + 3 = 5.
        assertEquals(5, quads.length, "a triangle, a quad and a pentagon split into three");
        assertEquals(quads[0].vertices()[2].position(), quads[0].vertices()[3].position());
        assertEquals(new Vector3f(-1, 0, 0), quads[0].vertices()[1].position(), "X negated, as the pivot's is");
        assertEquals(new Vector3f(-0.5f, 0, 1.5f), quads[4].vertices()[3].position());
        // Position 3 is (0, 0, 16); its negated X is -0, which Vector3f equality tells apart from
        // 0, so a distance is compared instead.
        assertEquals(0, quads[4].vertices()[1].position().distance(0, 0, 1), 1e-6);
        assertEquals(0.125f, quads[0].vertices()[1].texU(), 1e-6);
        assertEquals(0.125f, quads[0].vertices()[1].texV(), 1e-6);
        // With no stored normals the normal is derived from the points, which all lie at y = 0;
        // here it comes out as straight down.
        assertEquals(new Vector3f(0, -1, 0), quads[0].normal());
    }

    @Test
    void keepsNormalizedUvsUsesStoredNormalsAndSkipsEmptyMeshes() {
        GeoQuad stored = bake(mesh(true, new double[] {2, 0, 0}, new double[][] {{1, 0, 1}, {2, 0, 2}, {3, 0, 3}})).getCubes().get(1).quads()[0];
        assertEquals(8f, stored.vertices()[0].texU());
        assertEquals(new Vector3f(-1, 0, 0), stored.normal());
        GeoQuad scaled = bake(mesh(false, null, new double[][] {{1, 0, 1}, {2, 0, 2}, {3, 0, 3}})).getCubes().get(1).quads()[0];
        assertEquals(0.125f, scaled.vertices()[0].texU(), "an explicit false scales the UVs too");

        GeoQuad shortNormals = bake(mesh(null, new double[] {0, 0, 2}, new double[][] {{0, 1, 0}, {1, 0, 1}, {2, 0, 2}})).getCubes().get(1).quads()[0];
        assertEquals(new Vector3f(0, -1, 0), shortNormals.normal(), "normal index 1 lies past the array, so it is derived");

        GeoQuad degenerate = bake(mesh(null, null, new double[][] {{0, 0, 0}, {0, 0, 0}, {1, 0, 1}})).getCubes().get(1).quads()[0];
        // The first two points coincide, so the points give no direction and the normal comes out
        // as straight up.
        assertEquals(new Vector3f(0, 1, 0), degenerate.normal());

        List<GeoCube> cubes = bake(mesh(null, null, new double[][] {{0, 0, 0}, {1, 0, 1}})).getCubes();
        assertEquals(1, cubes.size(), "no poly-mesh cube without a face");
    }
}

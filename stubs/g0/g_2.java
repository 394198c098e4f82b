// Stands for androidx.core.graphics.PathParser.PathDataNode (androidx core 1.12.0, served) under
// the obfuscated name app.maps.MapRendererUtils uses. The library's node constructors are not
// public, so this class keeps the node's data itself (a = command letter, b = its parameters) and
// hands the drawing on to the library: b(nodes, path) = PathDataNode.nodesToPath.
package g0;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

public final class g_2 {

    public char a;
    public float[] b;

    public g_2(char type, float[] params) {
        this.a = type;
        this.b = params;
    }

    public g_2(g_2 source) {
        this.a = source.a;
        this.b = source.b.clone();
    }

    public static void b(g_2[] nodes, Path path) {
        PathParser.PathDataNode[] libraryNodes = new PathParser.PathDataNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            // The library hands out nodes only from its parser; one is taken and given this data.
            PathParser.PathDataNode node = PathParser.createNodesFromPathData("z")[0];
            node.mType = nodes[i].a;
            node.mParams = nodes[i].b;
            libraryNodes[i] = node;
        }
        PathParser.PathDataNode.nodesToPath(libraryNodes, path);
    }
}

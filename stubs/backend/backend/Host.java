// Stand-in for the parts of an Android device that the app relies on and Robolectric leaves out: the installer's app data folder.
package backend;

import java.io.File;

public final class Host {

    /** 安装时系统建的应用数据目录（DBHelper 把数据库写在 /data/data/包名/databases 下） */
    public static final File DATA_DIR = new File("/data/data/com.lornelio.flowers");

    private Host() {
    }

    /**
     * 模拟一次全新安装：清空并重建应用数据目录。须在 Application 创建之前调用（测试类的 @BeforeClass）。
     */
    public static void install() {
        delete(DATA_DIR);
        if (!DATA_DIR.mkdirs()) {
            throw new IllegalStateException("cannot create " + DATA_DIR);
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}

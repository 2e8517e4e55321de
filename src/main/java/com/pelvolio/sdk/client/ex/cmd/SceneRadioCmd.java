/*
 * Pairs a command, named by a constant and a sequence id, with a Result carrying one long scene
 * album audio id.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

/**
 * 场景电台
 */
public class SceneRadioCmd extends Command {

    /**
     * 方法名字
     */
    public static final String METHOD_NAME = "SceneRadioCmd";

    public SceneRadioCmd(int seqid) {
        super(seqid, METHOD_NAME);
    }

    /**
     * The id defaults to 0 until setSceneAlbumAudioId is called.
     */
    public static class Result {
        private long sceneAlbumAudioId;

        public void setSceneAlbumAudioId(long sceneAlbumAudioId) {
            this.sceneAlbumAudioId = sceneAlbumAudioId;
        }

        public long getSceneAlbumAudioId() {
            return sceneAlbumAudioId;
        }
    }
}

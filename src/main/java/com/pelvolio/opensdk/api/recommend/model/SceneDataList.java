package com.pelvolio.opensdk.api.recommend.model;

/**
 * A radio of a scene.
 */
public class SceneDataList {
}

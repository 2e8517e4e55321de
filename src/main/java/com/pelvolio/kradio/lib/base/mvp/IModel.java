package com.pelvolio.kradio.lib.base.mvp;

/**
 * MVP中的Model
 */
public interface IModel extends BaseModel2 {
}

package com.wellavex.provider.dal.file.area;

import java.io.Serializable;

/**
 * One province of the area data file; DataEntity holds the list. No code reads its fields.
 */
public class ProvinceEntity implements Serializable {
}

package com.melverio.jx.model;

import java.io.Serializable;

/**
 * Plain base of the replies that carry their own fields; it declares no JSON field itself, so subclasses may use any name.
 */
public class BaseModel implements Serializable {


}

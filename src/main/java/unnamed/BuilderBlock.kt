package unnamed

/** Only ever passed to MultiRoleAdapter2 (kind 22); no file calls a member on it. */
interface BuilderBlock

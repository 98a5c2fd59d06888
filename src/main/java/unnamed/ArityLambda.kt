package unnamed

/** The lambda base class under the name several generated lambdas use. */
typealias ArityLambda = AbstractLambda

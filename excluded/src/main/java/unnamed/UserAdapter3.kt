package unnamed

class UserAdapter3: GraphqlAdapter {

    override fun read(reader: GraphqlJsonReader, customScalarAdapters: ScalarAdapters): Any {
        var user: UserInfo? = null
        while (true) {
            // Any index other than 0 ends the object. A missing user field yields a null user.
            when (reader.selectName(responseNames)) {
                0 -> user = AdapterSet.nullable(AdapterSet.toObject(UserInfoAdapter.instance)).read(reader, customScalarAdapters) as UserInfo?
                else -> return UserResponse(user)
            }
        }
    }

    override fun write(writer: GraphqlJsonWriter, customScalarAdapters: ScalarAdapters, value: Any) {
        val data = value as UserResponse

        writer.name("user")

        // The user field is written even when it is null.
        AdapterSet.nullable(AdapterSet.toObject(UserInfoAdapter.instance)).write(writer, customScalarAdapters, data.user)
    }

    companion object {

        @JvmField
        val instance = UserAdapter3()

        @JvmField
        val responseNames: List<String> = listOf("user")
    }
}

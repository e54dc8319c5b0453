/*
 * Stand-in for the AWS Lambda invoker (aws-android-sdk-lambda, which no registry serves). build
 * returns a proxy whose every call is handed to the replacement web server: the argument is
 * posted as JSON to <ontrack.server>/lambda/<method name>, as the Lambda function of that name
 * would receive it.
 */
package com.amazonaws.mobileconnectors.lambdainvoker;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LambdaInvokerFactory {

    public LambdaInvokerFactory(Context context, Regions regions, AWSCredentialsProvider provider) {
    }

    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> interfaceClass) {
        return (T) Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class<?>[]{interfaceClass}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            invoke(method.getName(), args == null || args.length == 0 ? null : args[0]);
            return null;
        });
    }

    private static void invoke(String function, Object payload) throws IOException {
        String server = System.getProperty("ontrack.server");
        if (server == null) throw new IOException("No Lambda endpoint: ontrack.server is not set");
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "lambda/" + function).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new Gson().toJson(payload).getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        connection.disconnect();
        if (status >= 300) throw new IOException("Lambda " + function + " answered " + status);
    }
}

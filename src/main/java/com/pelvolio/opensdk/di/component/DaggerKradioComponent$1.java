package com.pelvolio.opensdk.di.component;
